/*
 * Forwards each string to the given BaseApi's filterResponse and returns its result.
 */
package com.zhy.http.okhttp.api

class BaseApiHttpPostBodyClosure(private val mSelf: BaseApi) : ((String?) -> String?) {
    override fun invoke(content: String?): String? {
        return mSelf.filterResponse(content)
    }

}
