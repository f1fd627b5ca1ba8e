/*
 * Builds, signs and sends the app's payment server requests and turns the replies into bean
 * objects. Most calls take the same path. First they add config, device and custom fields to the
 * caller's JSON. Then they resolve the URL through PaymentUrls, add a Bearer token, pass the body
 * through CryptoUtil.encrypt and attach its signature header. Finally they wait for the Response,
 * pass its text through decryptResponse and parse it with Gson. Each enrichment helper takes and
 * returns a JSON string and hands back its input unchanged when that input is not a JSON object.
 * Failures are logged and reported as null, except in the Google Play call, which always returns a
 * holder object.
 */
package app.payment.order;

import android.text.TextUtils;

import com.pelnemex.common.DeviceUtil;
import com.pelnemex.common.LanguageUtil;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.payment.bean.AliPayBean;
import com.pelnemex.payment.bean.AlipayAgreementTransactionBean;
import com.pelnemex.payment.bean.GooglePostInfo;
import com.pelnemex.payment.bean.OrderBean;
import com.pelnemex.payment.bean.PayPalTransactionBean;
import com.pelnemex.payment.bean.SubscriptionBean;
import com.pelnemex.payment.bean.TransactionBean;
import com.pelnemex.payment.bean.TransactionResult;
import com.pelnemex.payment.bean.WechatPayBean;
import com.google.gson.Gson;

import app.pay.PayConfig;
import app.util.account.RegionHelper;

import app.net.http.client.OkHttpFactory;
import app.net.http.client.builder.ParamRequestBuilder;
import app.net.http.client.builder.PostRequestBuilder;
import app.net.http.client.builder.PutRequestBuilder;
import app.net.http.client.builder.RequestBuilder;
import app.crypto.CryptoUtil;

import java.util.Map;
import java.util.Set;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, and no state changes between calls.
 */
public class OrderApiHelper {
    /**
     * Prefix for every log line written by this class.
     */
    private static String logTag = "OrderApiHelper";

    /**
     * 创建交易
     * @param transactionId 产品购买信息
     */
    @SuppressWarnings("ConstantConditions")
    public static TransactionBean createTransaction(String accessToken, String transactionId) {
        // 添加语言等信息
        String productJson = transactionId;
        // Enrichment order matters. Custom extras are merged after the channel and language fields
        // but before addProductInfo, and putCustomInfo never overwrites. So a custom "language" is
        // ignored, and a custom "pro_id" stops addProductInfo from adding its own. A custom
        // "region" is still overwritten.
        productJson = addChannelInfo(productJson);
        productJson = addLanguageInfo(productJson);
        productJson = applyCustomInfo(productJson);
        productJson = addProductInfo(productJson);
        Logger.d(logTag, "createTransaction productJson:" + productJson);

        String fullUrl = PaymentUrls.buildPaymentUrl("/transactions/");
        RequestBuilder request = OkHttpFactory.createPostRequest();
        request.url(fullUrl);
        // setPostRequest signs fullUrl, so the signed string must be the same URL that was passed
        // to request.url above.
        PostRequestBuilder builder = (PostRequestBuilder) request;
        setAuthorization(builder, accessToken);
        setPostRequest(builder, fullUrl, productJson);
        String responseStr;
        try {
            // The status code is not read here, and the reply body is decrypted and parsed as it
            // comes. Anything that throws along the way (I/O, a missing body, unparsable JSON)
            // lands in the catch, so the caller gets null.
            Response response = builder.build().execute();
            responseStr = response.body().string();
            responseStr = decryptResponse(responseStr);
            return new Gson().fromJson(responseStr, TransactionBean.class);
        } catch (Exception e) {
            Logger.e(e, logTag + " createTransaction ex: " + e.toString());
        }
        return null;
    }

    /**
     * 创建PayPal交易
     * @param transactionId 产品购买信息
     */
    @SuppressWarnings("ConstantConditions")
    public static PayPalTransactionBean createPayPalTransaction(String accessToken, String transactionId) {
        // 添加语言等信息
        String productJson = transactionId;
        // PayPal uses its own enrichment in place of the channel, language and product helpers. No
        // region or attribution_id is added, and use_sandbox is sent.
        productJson = addPayPalChannelInfo(productJson);
        productJson = applyCustomInfo(productJson);
        Logger.d(logTag, "createPayPalTransaction productJson:" + productJson);

        String fullUrl = PaymentUrls.buildPaymentUrl("/providers/paypal/android/transactions");
        RequestBuilder request = OkHttpFactory.createPostRequest();
        request.url(fullUrl);
        PostRequestBuilder builder = (PostRequestBuilder) request;
        setAuthorization(builder, accessToken);
        setPostRequest(builder, fullUrl, productJson);
        String responseStr;
        try {
            Response response = builder.build().execute();
            responseStr = response.body().string();
            responseStr = decryptResponse(responseStr);
            return new Gson().fromJson(responseStr, PayPalTransactionBean.class);
        } catch (Exception e) {
            Logger.e(e, logTag + " createPayPalTransaction ex: " + e.toString());
        }
        return null;
    }

    /**
     * 创建Alipay签约交易
     */
    @SuppressWarnings("ConstantConditions")
    public static AlipayAgreementTransactionBean createAlipayAgreementTransaction(String accessToken, String transactionId) {
        // 添加语言等信息
        String productJson = transactionId;
        // The agreement flow moves the first product entry's fields to the top level, then merges
        // custom extras, which cannot replace any field the helper already set.
        productJson = addAlipayAgreementChannelInfo(productJson);
        productJson = applyCustomInfo(productJson);
        Logger.d(logTag, "createAlipayAgreementTransaction productJson:" + productJson);

        String fullUrl = PaymentUrls.buildPaymentUrl("/transactions/alipayagreement");
        RequestBuilder request = OkHttpFactory.createPostRequest();
        request.url(fullUrl);
        PostRequestBuilder builder = (PostRequestBuilder) request;
        setAuthorization(builder, accessToken);
        setPostRequest(builder, fullUrl, productJson);
        String responseStr;
        try {
            Response response = builder.build().execute();
            responseStr = response.body().string();
            responseStr = decryptResponse(responseStr);
            return new Gson().fromJson(responseStr, AlipayAgreementTransactionBean.class);
        } catch (Exception e) {
            Logger.e(e, logTag + " createAlipayAgreementTransaction ex: " + e.toString());
        }
        return null;
    }

    /**
     * 谷歌支付提交服务端
     *
     * @param transactionId 产品购买信息
     * @return GooglePostInfo
     */
    public static GooglePostInfo postGooglePayTransaction(String accessToken, String transactionId) {
        // Unlike the other creators, this returns a holder even on failure, so callers read the
        // HTTP status and the reply text from it instead of checking for null.
        final String reqUrl = "/providers/googleplay/transactions";
        GooglePostInfo googlePostInfo = new GooglePostInfo();
        // Enrichment runs inside the try, so a failure before the request is also reported through
        // the holder's error message. No pro_id or region is added here, unlike in
        // createTransaction.
        try {
            // 添加语言等信息
            transactionId = addChannelInfo(transactionId);
            transactionId = addLanguageInfo(transactionId);
            transactionId = applyCustomInfo(transactionId);

            String fullUrl = PaymentUrls.buildPaymentUrl(reqUrl);
            RequestBuilder request = OkHttpFactory.createPostRequest();
            request.url(fullUrl);
            PostRequestBuilder builder = (PostRequestBuilder) request;
            setAuthorization(builder, accessToken);
            setPostRequest(builder, fullUrl, transactionId);

            Response response = builder.build().execute();
            // The status is stored before the body is read, so it survives a later decryption or
            // parse failure.
            googlePostInfo.setErrorCode(response.code()); // HTTP 状态码
            String responseStr = response.body().string();
            // The error message first holds the reply exactly as received, before decryptResponse.
            // If an exception follows, the catch replaces it with the exception message.
            googlePostInfo.setErrorMsg(responseStr);
            responseStr = decryptResponse(responseStr);
            Logger.d(logTag, "postGooglePayTransactions response code: " + response.code() + ", body: " + responseStr);
            googlePostInfo.setResult(new Gson().fromJson(responseStr, TransactionResult.class));
            return googlePostInfo;
        } catch (Exception e) {
            googlePostInfo.setErrorMsg(e.getMessage());
            Logger.e(e, logTag + " postGooglePayTransactions ex: " + e.getMessage());
        }
        return googlePostInfo;
    }

    /**
     * 支付成功, Put同步支付信息至服务器
     *
     * @param transactionId 交易ID
     * @param putData       上传信息
     * @return TransactionResult
     */
    @SuppressWarnings("ConstantConditions")
    public static TransactionResult putTransaction(String accessToken, String transactionId, String putData) {
        // transactionId is appended as is, e.g. "abc" gives the base plus "/transactions/abc".
        // Because it is part of fullUrl, the signature covers it too.
        final String reqUrl = "/transactions/" + transactionId;
        String fullUrl = PaymentUrls.buildPaymentUrl(reqUrl);
        RequestBuilder request = OkHttpFactory.createPutRequest();
        request.url(fullUrl);
        PutRequestBuilder builder = (PutRequestBuilder) request;
        setAuthorization(builder, accessToken);
        // putData goes through none of the enrichment helpers and is sent as the caller built it,
        // apart from the CryptoUtil step.
        setPutRequest(builder, fullUrl, putData);

        String responseStr = null;
        TransactionResult transactionResult = null;
        try {
            Response response = builder.build().execute();
            responseStr = response.body().string();
            responseStr = decryptResponse(responseStr);
            Logger.d(logTag, "putTransactions response code: " + response.code() + ",body" + responseStr);
            transactionResult = new Gson().fromJson(responseStr, TransactionResult.class);
            return transactionResult;
        } catch (Exception e) {
            // Logs the reply text rather than the exception. The text is still null if the failure
            // happened before the body was read.
            Logger.e(e, logTag + " putTransactions ex: " + responseStr);
        }
        return transactionResult;
    }

    /**
     * 微信APP支付信息获取
     * @param orderId 订单号
     */
    public static WechatPayBean getWechatPayOrderInfo(String accessToken, String paymentAccount, String orderId, String appID) {
        // Built with JSONObject, so the values are escaped when serialized. org.json's put with a
        // null value leaves that key out instead of writing null.
        JSONObject object = new JSONObject();
        try {
            object.put("paymentAccount", paymentAccount);
            object.put("payment_method", "app");
            object.put("transaction_id", orderId);
            object.put("app_id", appID);
        } catch (Exception e) {
            //ignore
        }

        String orderJson = object.toString();
        Logger.d(logTag, "getWechatPayOrderInfo orderJson = " + orderJson);
        WechatPayBean wechatPayBean = requestWechatPayOrderInfo(accessToken, orderJson);
        return wechatPayBean;
    }

    /**
     * 支付宝APP支付信息获取
     * @param orderId 订单号
     */
    public static AliPayBean getAliPayOrderInfo(String accessToken, String orderId) {
        // Example: orderId "123" gives {"payment_method":"app","transaction_id":"123"}. This body
        // gets no channel, language or custom fields.
        String orderJson = String.format("{\"payment_method\":\"app\",\"transaction_id\":\"%s\"}", orderId);
        Logger.d(logTag, "getAliOrderInfo orderJson = " + orderJson);
        AliPayBean aliPayBean = requestAliPayOrderInfo(accessToken, orderId, orderJson);
        return aliPayBean;
    }

    /**
     * 支付宝支付信息请求
     * @param orderId 订单号
     */
    @SuppressWarnings("ConstantConditions")
    private static AliPayBean requestAliPayOrderInfo(String accessToken, String orderId, String orderJson) {
        final String reqUrl = "/providers/alipay/transactions";
        // Same request steps as the creators, with orderJson as the whole body.
        String fullUrl = PaymentUrls.buildPaymentUrl(reqUrl);
        RequestBuilder request = OkHttpFactory.createPostRequest();
        request.url(fullUrl);
        PostRequestBuilder builder = (PostRequestBuilder) request;
        setAuthorization(builder, accessToken);
        setPostRequest(builder, fullUrl, orderJson);

        String responseStr = null;
        AliPayBean aliPayBean = null;
        try {
            Response response = builder.build().execute();
            responseStr = response.body().string();
            responseStr = decryptResponse(responseStr);
            aliPayBean = new Gson().fromJson(responseStr, AliPayBean.class);
            return aliPayBean;
        } catch (Exception e) {
            Logger.e(e, logTag + " getAliOrderInfo ex: " + responseStr);
        }
        return aliPayBean;
    }

    /**
     * 微信APP支付信息请求
     * @param orderJson 订单信息 json
     */
    @SuppressWarnings("ConstantConditions")
    private static WechatPayBean requestWechatPayOrderInfo(String accessToken, String orderJson) {
        // Same request steps as the Alipay variant, posting to the WeChat provider path.
        final String reqUrl = "/providers/wechat/transactions";
        String fullUrl = PaymentUrls.buildPaymentUrl(reqUrl);
        RequestBuilder request = OkHttpFactory.createPostRequest();
        request.url(fullUrl);
        PostRequestBuilder builder = (PostRequestBuilder) request;
        setAuthorization(builder, accessToken);
        setPostRequest(builder, fullUrl, orderJson);

        String responseStr = null;
        WechatPayBean wechatPayBean = null;
        try {
            Response response = builder.build().execute();
            responseStr = response.body().string();
            responseStr = decryptResponse(responseStr);
            wechatPayBean = new Gson().fromJson(responseStr, WechatPayBean.class);
            return wechatPayBean;
        } catch (Exception e) {
            Logger.e(e, logTag + " getWechatPayOrderInfo ex: " + responseStr);
        }
        return wechatPayBean;
    }

    @SuppressWarnings("ConstantConditions")
    public static OrderBean getOrderInfo(String accessToken, String orderId) {
        // GET has no body, so setGetRequest signs the URL with an empty string as the body.
        final String reqUrl = "/transactions/" + orderId;
        String fullUrl = PaymentUrls.buildPaymentUrl(reqUrl);
        Logger.d(logTag, "getOrderInfo url = " + fullUrl);

        RequestBuilder request = OkHttpFactory.createGetRequest();
        request.url(fullUrl);
        ParamRequestBuilder builder = (ParamRequestBuilder) request;
        setAuthorization(builder, accessToken);
        setGetRequest(builder, fullUrl);

        String responseStr = null;
        OrderBean orderBean = null;
        try {
            Response response = builder.build().execute();
            responseStr = response.body().string();
            responseStr = decryptResponse(responseStr);
            orderBean = new Gson().fromJson(responseStr, OrderBean.class);
            return orderBean;
        } catch (Exception e) {
            Logger.e(e, logTag + " getOrderInfo ex: " + responseStr);
        }
        return orderBean;
    }

    @SuppressWarnings("ConstantConditions")
    public static SubscriptionBean getSubscriptionInfo(String accessToken, String userId) {
        // userId goes straight into the path, e.g. "42" gives the base plus
        // "/users/42/subscription".
        final String reqUrl = "/users/" + userId + "/subscription";
        String fullUrl = PaymentUrls.buildPaymentUrl(reqUrl);
        Logger.d(logTag, "getSubscriptionInfo url = " + fullUrl);

        RequestBuilder request = OkHttpFactory.createGetRequest();
        request.url(fullUrl);
        ParamRequestBuilder builder = (ParamRequestBuilder) request;
        // This request gets only the Authorization header. setGetRequest is not called, so there
        // is no X-Encrypt, Content-Type or Accept-Encoding header.
        setAuthorization(builder, accessToken);

        String responseStr = null;
        SubscriptionBean subscriptionBean = null;
        try {
            Response response = builder.build().execute();
            responseStr = response.body().string();
            // The body is parsed as received, without decryptResponse.
            subscriptionBean = new Gson().fromJson(responseStr, SubscriptionBean.class);
            return subscriptionBean;
        } catch (Exception e) {
            Logger.e(e, logTag + " getOrderInfo ex: " + responseStr);
        }
        return subscriptionBean;
    }

    private static void setGetRequest(ParamRequestBuilder builder, String url) {
        // The signature inputs are the URL, the method name and the body text, which is an empty
        // string here.
        String encryptStr = CryptoUtil.sign(url, "GET", "");
        builder.addHeader("Content-Type", "text/plain");
        // Asks the server for an uncompressed reply, so the text handed to decryptResponse is what
        // the server wrote.
        builder.addHeader("Accept-Encoding", "identity");
        builder.addHeader("X-Encrypt", encryptStr);
    }

    private static void setPutRequest(PutRequestBuilder builder, String url, String json) {
        // put内容加密
        String encryptBody = CryptoUtil.encrypt(json);
        // Signing covers the encrypted text, not the plain JSON. The same encryptBody is then set
        // as the body, so the signature and the body always match.
        String encryptStr = CryptoUtil.sign(url, "PUT", encryptBody);

        builder.addHeader("Content-Type", "text/plain");
        builder.addHeader("Accept-Encoding", "identity");
        builder.addHeader("X-Encrypt", encryptStr);
        builder.setBody(encryptBody);
    }

    private static void setPostRequest(PostRequestBuilder builder, String url, String json) {
        // Post内容加密
        String encryptBody = CryptoUtil.encrypt(json);
        // Same scheme as setPutRequest, with "POST" as the method name in the signature.
        String encryptStr = CryptoUtil.sign(url, "POST", encryptBody);

        builder.addHeader("Content-Type", "text/plain");
        builder.addHeader("Accept-Encoding", "identity");
        builder.addHeader("X-Encrypt", encryptStr);
        builder.setBody(encryptBody);
    }

    /**
     * One overload per builder type, each adding the same header.
     */
    private static void setAuthorization(PostRequestBuilder builder, String accessToken) {
        builder.addHeader("Authorization", bearerToken(accessToken));
    }

    private static void setAuthorization(PutRequestBuilder builder, String accessToken) {
        builder.addHeader("Authorization", bearerToken(accessToken));
    }

    private static void setAuthorization(ParamRequestBuilder builder, String accessToken) {
        builder.addHeader("Authorization", bearerToken(accessToken));
    }

    /**
     * Plain concatenation, so a null token becomes the text "Bearer null".
     */
    private static String bearerToken(String token) {
        return "Bearer " + token;
    }

    private static String decryptResponse(String responseStr) {
        // Every reply parse in this class goes through here, except the one in
        // getSubscriptionInfo.
        return CryptoUtil.decrypt(responseStr);
    }

    private static String addLanguageInfo(String productJson) {
        // The language is read before parsing, even when the key is already present.
        String language = LanguageUtil.getQueryLanguage();
        try {
            JSONObject jsonObject = new JSONObject(productJson);
            // An existing language key is kept. The string is re-serialized only when the key is
            // added, so otherwise the caller's text comes back byte for byte.
            if (!jsonObject.has("language")) {
                jsonObject.put("language", language);
                productJson = jsonObject.toString();
            }
        } catch (Exception e) {
            Logger.e(e, logTag + " addLanguageInfo ex:");
        }
        return productJson;
    }

    private static String addProductInfo(String productJson) {
        String proId = PayConfig.getInstance().getProId();
        try {
            JSONObject jsonObject = new JSONObject(productJson);
            // pro_id is added only when absent, but region is always overwritten with the current
            // region code, e.g. an incoming "region":"x" is replaced.
            if (!jsonObject.has("pro_id")) {
                jsonObject.put("pro_id", proId);
            }
            String region = RegionHelper.INSTANCE.getRegionCode();
            jsonObject.put("region", region);
            productJson = jsonObject.toString();
        } catch (Exception e) {
            Logger.e(e, logTag + " add product id ex:");
        }
        return productJson;
    }


    private static String addChannelInfo(String productJson) {
        String appType = PayConfig.getInstance().getAppType();
        String selfAttributionId = PayConfig.getInstance().getAttributionId();
        try {
            JSONObject jsonObject = new JSONObject(productJson);

            // apptype is kept if the caller sent one. is_test is always overwritten: "1" in test
            // mode, "0" otherwise.
            if (!jsonObject.has("apptype")) {
                jsonObject.put("apptype", appType);
                productJson = jsonObject.toString();
            }
            jsonObject.put("is_test", PayConfig.getInstance().isTest() ? "1" : "0");
            // addTrackInfo creates or reuses the nested track_info object and sets device_hash
            // there. attribution_id goes into that same object and is skipped if the object came
            // back null.
            JSONObject track_info = addTrackInfo(jsonObject);
            if (track_info != null) {
                track_info.put("attribution_id", selfAttributionId);
            }
            // Re-serialized after all puts. The earlier toString only matters when a later step
            // throws; the catch then returns the string with just apptype added.
            productJson = jsonObject.toString();
        } catch (Exception e) {
            Logger.e(e, logTag + " addChannelInfo ex:");
        }
        return productJson;
    }

    /**
     * Alipay签约：把 product 数组第一项的 product_id、quantity 提到顶层，
     * 再补充 apptype、pro_id、is_test、语言、地区等参数
     */
    private static String addAlipayAgreementChannelInfo(String productJson1) {
        String appType = PayConfig.getInstance().getAppType();
        String proId = PayConfig.getInstance().getProId();
        try {
            JSONObject jsonObject = new JSONObject(productJson1);
            // Example: {"product":[{"product_id":"p1","quantity":2}]} gains top-level
            // "product_id":"p1" and "quantity":2, and the array stays. A field missing from the
            // entry comes back null from opt, and put with null removes that top-level key.
            JSONArray jsonArray = jsonObject.optJSONArray("product");
            if (jsonArray != null && jsonArray.length() > 0) {
                // If the first element is not an object, kv is null, the next line throws, and the
                // catch returns the input string unchanged.
                JSONObject kv = jsonArray.optJSONObject(0);
                jsonObject.put("product_id", kv.opt("product_id"));
                jsonObject.put("quantity", kv.opt("quantity"));
            }
            // apptype and pro_id are filled from config only when non-empty and absent. language,
            // is_test, provider_type, device and region are always overwritten.
            if (!TextUtils.isEmpty(appType) && !jsonObject.has("apptype")) {
                jsonObject.put("apptype", appType);
            }
            if (!TextUtils.isEmpty(proId) && !jsonObject.has("pro_id")) {
                jsonObject.put("pro_id", proId);
            }
            jsonObject.put("is_test", PayConfig.getInstance().isTest() ? "1" : "0");
            jsonObject.put("language", LanguageUtil.getQueryLanguage());
            jsonObject.put("provider_type", "1");
            jsonObject.put("device", "app");
            jsonObject.put("region", RegionHelper.INSTANCE.getRegionCode());
            // The return value is not needed, because track_info is attached to jsonObject in
            // place.
            addTrackInfo(jsonObject);

            productJson1 = jsonObject.toString();
        } catch (Exception e) {
            Logger.e(e, logTag + " addAlipayAgreementChannelInfo ex:");
        }
        return productJson1;
    }

    /**
     * PayPal：补充 apptype、pro_id、language、is_test、use_sandbox 及设备信息
     */
    private static String addPayPalChannelInfo(String productJson1) {
        String appType = PayConfig.getInstance().getAppType();
        String proId = PayConfig.getInstance().getProId();
        try {
            JSONObject jsonObject = new JSONObject(productJson1);
            // Only non-empty config values are written, and apptype, pro_id and language sent by
            // the caller take precedence.
            if (!TextUtils.isEmpty(appType) && !jsonObject.has("apptype")) {
                jsonObject.put("apptype", appType);
            }
            if (!TextUtils.isEmpty(proId) && !jsonObject.has("pro_id")) {
                jsonObject.put("pro_id", proId);
            }

            if (!jsonObject.has("language")) {
                jsonObject.put("language", LanguageUtil.getQueryLanguage());
            }
            jsonObject.put("is_test", PayConfig.getInstance().isTest() ? "1" : "0");
            // is_test and use_sandbox are separate flags, each written as "1" or "0".
            jsonObject.put("use_sandbox", PayConfig.getInstance().isSandBox() ? "1" : "0");
            addTrackInfo(jsonObject);

            productJson1 = jsonObject.toString();
        } catch (Exception e) {
            Logger.e(e, logTag + " addPayPalChannelInfo ex:");
        }
        return productJson1;
    }

    /**
     * 增加设备track信息
     * @param productJson 产品信息
     */
    private static JSONObject addTrackInfo(JSONObject productJson) {
        JSONObject track_info = null;
        try {
            // The device id is read first. If reading it throws, the method returns null and no
            // track_info is added.
            String deviceId = DeviceUtil.getNewDeviceId(PayConfig.getContext());
            // An existing track_info object keeps its other fields, and only device_hash is set or
            // replaced. A track_info value that is not an object is replaced by a new empty one.
            track_info = productJson.optJSONObject("track_info");
            if (track_info == null) {
                track_info = new JSONObject();
                productJson.put("track_info", track_info);
            }
            track_info.put("device_hash", deviceId);
        } catch (Exception e) {
            Logger.e(e, logTag + " addTrackInfo ex:");
        }
        return track_info;
    }

    /**
     * 添加自定义的扩展信息
     * @param data json 字符串
     * @return 共用的产品信息
     */
    private static String applyCustomInfo(String data) {
        // The extras are read from PayConfig on each call. A null or empty map returns the input
        // untouched, without parsing it.
        Map<String, String> customInfo = PayConfig.getInstance().getExtraParams();
        if (customInfo != null && customInfo.size() != 0) {
            return addCustomInfo(data, customInfo);
        }
        return data;
    }

    /**
     * 添加自定义的扩展信息
     * @param jsonStr 原始 json 字符串
     * @param customInfo key-value 自定义信息
     * @return 共用的产品信息
     */
    public static String addCustomInfo(String jsonStr, Map<String, String> customInfo) {

        try {
            // If jsonStr is not a JSON object, the catch returns the original string.
            JSONObject jsonObject = new JSONObject(jsonStr);
            putCustomInfo(jsonObject, customInfo);
            jsonStr = jsonObject.toString();

        } catch (Exception e) {
            Logger.e(e, logTag + " addCustomInfo ex:");
        }
        return jsonStr;
    }

    /**
     * 添加自定义的扩展信息, key 和基础信息重复时，只采用基础信息
     * @param jsonObject 原始 json 对象
     * @param customInfo key-value 自定义信息
     * @return 原始 json 对象
     */
    public static JSONObject putCustomInfo(JSONObject jsonObject, Map<String, String> customInfo) {

        // For a null object, a null map or an empty map, the object is returned as given.
        if (jsonObject == null || customInfo == null || customInfo.size() <= 0) {
            return jsonObject;
        }

        try {
            Set<Map.Entry<String, String>> set = customInfo.entrySet();
            for (Map.Entry<String, String> entry : set) {
                // Keys already in the payload are skipped, so base fields always take precedence
                // over extras.
                if (!jsonObject.has(entry.getKey())) {
                    try {
                        // A value that parses as a JSON object is nested as an object, e.g.
                        // {"a":1}. Anything else, such as "abc" or an array string like "[1]",
                        // throws here and is stored as a plain string.
                        JSONObject object = new JSONObject(entry.getValue());
                        jsonObject.put(entry.getKey(), object);
                    } catch (Exception e) {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e, logTag + " addCustomInfo ex:");
        }
        return jsonObject;
    }

}
