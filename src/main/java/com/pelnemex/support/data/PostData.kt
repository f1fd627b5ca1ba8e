package com.pelnemex.support.data

import android.content.Context
import android.os.Build
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.LocalEnvUtil
import com.pelnemex.common.business.api.AppConfig
import org.json.JSONObject

/**
 * Request data of the support server's calls.
 */
object PostData {

    /**
     * Query of the update check: the running version and the device language.
     */
    @JvmStatic
    fun getUpdateData(): MutableMap<String, String> {
        return mutableMapOf(
            "version" to AppConfig.version().versionName,
            "version_code" to AppConfig.version().versionCode.toString(),
            "language" to LocalEnvUtil.getLanguage(),
            "os_version" to Build.VERSION.RELEASE
        )
    }

    /**
     * Form fields of a feedback; withLog asks the server to expect a log from this device.
     */
    @JvmStatic
    fun getFeedbackData(
        context: Context,
        contact: String,
        comment: String,
        withLog: Boolean
    ): MutableMap<String, String> {
        return mutableMapOf(
            "pro_id" to AppConfig.meta().proId,
            "contact" to contact,
            "comment" to comment,
            "device_hash" to DeviceUtil.getNewDeviceId(context),
            "version" to AppConfig.version().versionName,
            "language" to LocalEnvUtil.getLanguage(),
            "os_version" to Build.VERSION.RELEASE,
            "device_model" to Build.MODEL,
            "with_log" to if (withLog) "1" else "0"
        )
    }

    /**
     * JSON body of a run-time collection: the session that ran from startTime to endTime.
     */
    @JvmStatic
    fun getReportData(context: Context, startTime: Long, endTime: Long): String {
        val json = JSONObject()
        json.put("pro_id", AppConfig.meta().proId)
        json.put("app_type", AppConfig.meta().appType)
        json.put("device_hash", DeviceUtil.getNewDeviceId(context))
        json.put("version", AppConfig.version().versionName)
        json.put("start_time", startTime / 1000)
        json.put("end_time", endTime / 1000)
        json.put("duration", (endTime - startTime) / 1000)
        return json.toString()
    }
}
