/*
 * Pairs a file with a selection flag; toString labels it FileBean.
 */
package app.bean

import java.io.File

data class PhotoItem(var file: File, var isSelect: Boolean) {
    override fun toString(): String {
        return "FileBean(file=$file, isSelect=$isSelect)"
    }
}
