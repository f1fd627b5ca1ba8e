/*
 * Holds one page of a paged list together with its counters.
 */
package com.zhy.http.okhttp.model

data class CommonPage<E>(
    val total: Int,
    var curPage: Int,
    var pageCount: Int,
    val items: List<E>
) {
    /**
     * For total 25, curPage 2 and pageCount 10, 25 > 20 gives true.
     */
    fun hasMore(): Boolean {
        return total > curPage * pageCount
    }
}
