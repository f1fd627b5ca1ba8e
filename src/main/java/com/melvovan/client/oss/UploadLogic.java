/*
 * Uploads a log file by fetching upload credentials for a fixed bucket and then sending the file
 * through OssHelper. It returns the uploaded file's URL, or null on any failure.
 */
package com.melvovan.client.oss;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class UploadLogic {
    /** api信息 */
    private static final String API_TOKEN = "YOUR_API_TOKEN";
    /**
     * Sent as the bucket parameter of the authorization request; the upload itself goes to
     * whatever bucket the reply names.
     */
    private static final String BUCKET = "permanenthkk3";

    /**
     * 上传日志
     */
    public String uploadLogFile(Context context, String filePath) {
        // A null or empty path, a failed authorization, or a reply without data each return null
        // without attempting an upload.
        if (!TextUtils.isEmpty(filePath)) {
            OssBean ossBean = OssHelper.getOssConfig(API_TOKEN, BUCKET);
            if (ossBean != null && ossBean.data != null) {
                return OssHelper.uploadFile(context, ossBean.data, new File(filePath));
            }
        }
        return null;
    }
}
