/*
 * Derives names and extensions for files behind a Uri. getFileName reads the display name for
 * content URIs and the last path segment for file URIs. For other schemes, or when no name is
 * found, it builds a random UUID name with the suffix from getFileExtension. Extensions come from
 * the MIME type for content URIs and from the path otherwise, and are returned with a leading dot
 * or as an empty string.
 */
package app.zip

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import java.io.File
import java.util.UUID

object FileNameUtil {
    // 特殊符文件名过滤
    fun stripNonAscii(str: String): String {
        val sb = StringBuilder()
        val len = str.length
        for (i in 0 until len) {
            val c = str[i]
            // Keeps only printable ASCII, space (32) through tilde (126); for example, "a\tb
            // é.txt" becomes "ab .txt".
            if (' ' <= c && c < 127.toChar()) {
                sb.append(c)
            }
        }
        return sb.toString()
    }

    // 当解析不到文件名时，生成一个
    private fun randomFileName(context: Context, uri: Uri): String {
        val extension = getFileExtension(context, uri)
        return UUID.randomUUID().toString() + extension
    }

    /**
     * 根据uri获取文件后缀名
     */
    fun getFileExtension(context: Context, uri: Uri?): String {
        val extension = when {
            uri == null -> return ""
            // 文件使用"content://"模式
            ContentResolver.SCHEME_CONTENT == uri.scheme -> MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(context.contentResolver.getType(uri))
            // 其他模式根据文件路径获取后缀名
            else -> {
                val uriPath = uri.path
                val fileNameUri = if (uriPath != null) {
                        Uri.fromFile(File(uriPath))
                       } else null
                // Wraps the path in a file Uri before passing its string to
                // getFileExtensionFromUrl; a null path yields "".
                fileNameUri?.let { MimeTypeMap.getFileExtensionFromUrl(it.toString()) } ?: ""
            }
        }
        // The dot is added only when an extension was found; for example, "jpg" becomes ".jpg".
        return if (extension != null && extension.isNotEmpty()) {
            ".$extension"
        } else {
            ""
        }
    }

    /**
     * 根据uri获取文件名
     */
    fun getFileName(context: Context, fileUri: Uri): String {
        return when (fileUri.scheme) {
            ContentResolver.SCHEME_CONTENT -> { // content schema
                var fileName =
                        queryDisplayName(context, fileUri)
                if (fileName == null) {
                    fileName = randomFileName(context, fileUri)
                }
                fileName
            }
            ContentResolver.SCHEME_FILE -> { //file schema
                fileUri.toFile().name
            }
            else -> {
                randomFileName(context, fileUri)
            }
        }
    }

    /**
     * 根据content://模式获取文件名
     */
    private fun queryDisplayName(context: Context, uri: Uri): String? {
        var filename: String? = null
        // Any failure in the query is swallowed and returns null, so getFileName falls back to a
        // random name.
        try {
            val cursor = context.contentResolver.query(uri, null, null, null, null, null)
            if (cursor != null) {
                cursor.moveToFirst()
                val columnInd = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME)
                // getColumnIndex gives -1 when the display-name column is absent, which leaves the
                // name null.
                if (columnInd >= 0 && columnInd < cursor.columnCount) {
                    filename = cursor.getString(columnInd)
                }
                cursor.close()
            }
        } catch (e: Exception) {
        }
        return filename
    }
}
