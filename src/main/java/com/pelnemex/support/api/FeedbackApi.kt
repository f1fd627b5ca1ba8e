/*
 * Sends user feedback as a multipart POST to the support server's feedbacks endpoint, with the
 * contact, the comment and the report data from PostData, and optionally one attached file. Both
 * public methods go through postMsg. They differ in the file list and in the withLog flag passed
 * to PostData.getFeedbackData.
 */
package com.pelnemex.support.api

import android.content.Context
import androidx.annotation.WorkerThread
import app.product.SupportUrls
import app.net.http.client.OkHttpFactory
import com.pelnemex.support.data.PostData
import com.zhy.http.okhttp.api.BaseApi

class FeedbackApi(private val context: Context) : BaseApi() {
    override fun getHeaders(): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            put("Content-Type", "application/json; charset=UTF-8")
        }
    }

    override fun getBaseUrl(): String = SupportUrls.getBaseUrl()

    @WorkerThread
    fun postFeedbackWithFile(contact: String, comment: String, filePath: String): Boolean {
        // This call passes withLog as false, the opposite of postFeedback.
        return postMsg(contact, comment, mutableListOf(filePath), false)
    }

    @WorkerThread
    fun postFeedback(contact: String, comment: String): Boolean {
        return postMsg(contact, comment, null, true)
    }

    private fun postMsg(
        contact: String,
        comment: String,
        filePaths: List<String>?,
        withLog: Boolean
    ): Boolean {
        // Any exception thrown while building, sending or parsing is printed, and the method then
        // returns false.
        try {
            val feedbackData =
                PostData.getFeedbackData(context, contact, comment, withLog)
            val feedbackUrl = getBaseUrl() + "/v2/feedbacks"
            val postFilesBuilder =
                OkHttpFactory.postFiles().url(feedbackUrl).headers(getHeaders())
                    .params(mergeParams(feedbackData))
            val noFileName = "files".isEmpty()
            val noFilePath = filePaths.isNullOrEmpty()
            // The files part is added only when filePaths has at least one entry, so
            // postFeedback's null list sends no files.
            if (noFileName.not() && noFilePath.not()) {
                postFilesBuilder.files("files", filePaths)
            }
            val response = postFilesBuilder.build().execute()
            // A null or false parsed result gives false, just as a caught exception does.
            val ret = parseResponse<Boolean>(
                response, Boolean::class.javaObjectType
            ) { filterResponse(it) }
            return ret == true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
