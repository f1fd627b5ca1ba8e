/*
 * Uploads a local file to object storage in two network steps. First, getOssConfig posts fixed
 * parameters and an optional bucket, with a bearer token, to the authentication endpoint and
 * parses the reply into OssBean. Then uploadFile hands that reply's data to uploadFileBase, which
 * builds an STS client, puts the file under a random key with the callback settings, and parses
 * the callback's return body as JSON. Each step catches every exception, prints it and returns
 * null, so callers see failure only as null.
 */
package com.melvovan.client.oss;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class OssHelper {
    private static String TAG = "OssHelper";
    private static final String BASE_URL = "https://gw.aoscdn.com/base/oss";

    /**
     * Returns null if the request, reading the body or parsing fails; a reply that parses but has
     * no data still yields an OssBean, so callers must check data themselves.
     */
    public static OssBean getOssConfig(String token, String bucket) {
        //得到阿里配置信息
        try {
            String url = getUrl("/upload/authentications");
            Map<String, String> params = getOssConfigParams(bucket);
            d.f.a.a.b.a req = d.f.a.a.a.c();
            req.b(url);
            req.a("Authorization", "Bearer " + token);
            req.a("Content-Type", "application/json");
            req.f(params);
            String json = req.e().c().body().string();
            // The snake_case keys of the reply map straight onto the DataBean field names.
            OssBean ossBean = JSON.parseObject(json, OssBean.class);
            return ossBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getUrl(String path) {
        return BASE_URL + path;
    }

    /**
     * Keeps insertion order; for example, getOssConfigParams("b1") gives {region=hk, is_sts=1,
     * user_id=0, x:from=render, bucket=b1}, while a null or empty bucket leaves the bucket entry
     * out.
     */
    public static Map<String, String> getOssConfigParams(String bucket) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("region", "hk");
        params.put("is_sts", "1");
        params.put("user_id", "0");//用户id
        params.put("x:from", "render");//区分业务的标识
        if (!TextUtils.isEmpty(bucket)) {
            params.put("bucket", bucket);
        }
        return params;
    }

    //上传文件调用接口：
    public static String uploadFile(Context context, @NonNull OssBean.DataBean data, @NonNull File file) {
        String url = null;
        // A null result stands for any failure inside uploadFileBase, from the client setup to
        // parsing the callback body.
        JSONObject result = uploadFileBase(context, data, file);
        if (result == null) {
            return null;
        }

        try {
            // Reads data.resource.url from the callback body; if data or resource is absent, the
            // chained call throws and the method returns null.
            url = result.optJSONObject("data").optJSONObject("resource").optString("url");
            Log.e(TAG, "uploadFile url=" + url);
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //上传文件基础代码
    public static JSONObject uploadFileBase(Context context, @NonNull OssBean.DataBean data, @NonNull File file) {
        try {
            OSS oss = null;
            String accessKeyId = data.access_id;
            String accessKeySecret = data.access_secret;
            String securityToken = data.security_token;
            // The id, secret and token must all come from the same authorization reply, since
            // together they form one STS credential.
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // connection timeout in milliseconds
            conf.setSocketTimeout(15 * 1000); // socket timeout in milliseconds
            conf.setMaxConcurrentRequest(5); // synchronous request number
            conf.setMaxErrorRetry(2); // retry count
            //上传代码：
            oss = new OSSClient(context, data.endpoint, credentialProvider, conf);

            // The key is the resources prefix, a random UUID, a dot, and a value derived from the
            // file name, so repeated uploads of one file get distinct keys.
            PutObjectRequest putRequest = new PutObjectRequest(data.bucket, data.path.resources + UUID.randomUUID().toString() + "." + com.pelnemex.common.storage.a.a(file.getName()), file.getAbsolutePath());
            // The SDK reads these three keys so that the storage service calls callbackUrl after
            // the upload; the reply to that callback becomes the server callback return body read
            // below.
            Map<String, String> callbackMap = new HashMap<>();
            callbackMap.put("callbackUrl", data.callback.callbackUrl);
            callbackMap.put("callbackBody", data.callback.callbackBody);
            callbackMap.put("callbackBodyType", data.callback.callbackBodyType);
            putRequest.setCallbackParam(callbackMap);

            //result就是上传请求的返回值
            PutObjectResult result = oss.putObject(putRequest);
            String jsonData = result.getServerCallbackReturnBody();
            // A callback body that is not a JSON object throws here, and the method returns null.
            JSONObject object = new JSONObject(jsonData);
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
