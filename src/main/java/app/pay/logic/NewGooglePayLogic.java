/*
 * Drives one Google Play Billing purchase and reports its outcome through the Google callback from
 * PayCallbackManager. startGooglePay stores the request in fields. For subscriptions it first
 * fetches the user's current subscription on a pool thread; in both cases it then builds and
 * connects a BillingClient. onBillingSetupFinished queries the product, and launchBillingFlow
 * shows the purchase sheet. Results arrive in onPurchasesUpdated: one-off purchases are uploaded
 * and then consumed, subscriptions are acknowledged and then uploaded, and a subscription
 * replacement is reported at once. All later callbacks read the fields, and a new startGooglePay
 * call overwrites them.
 */
package app.pay.logic;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.pelnemex.common.DeviceUtil;
import com.pelnemex.common.HandlerUtil;
import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.network.NetWorkUtil;
import com.pelnemex.common.util.ToastUtil;
import com.pelnemex.payment.api.callback.PayCallbackManager;
import com.pelnemex.payment.api.callback.PaySuccessHandler;
import com.pelnemex.payment.bean.GooglePostInfo;
import com.pelnemex.payment.bean.SubscriptionBean;
import com.pelnemex.payment.bean.TransactionResult;
import com.pelnemex.payment.bean.UploadOrderData;

import app.pay.PayConfig;
import app.pay.core.PayMessages;
import app.payment.order.OrderApiHelper;
import app.payment.order.GooglePayOrderManager;
import app.util.account.AccountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewGooglePayLogic implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Called on the upload thread once the server accepts a purchase. The value passed is the
     * order JSON from buildOrderJson, and consumePurchase later forwards it to onSuccess.
     */
    public interface OrderIdCallback {
        void onOrderIdReady(String orderId);
    }

    private String userId;

    private String productId;
    private BillingClient billingClient;
    private final Activity activity;
    /**
     * Set by launchBillingFlow and read by buildOrderJson, so uploads embed the product that this
     * instance last launched.
     */
    private ProductDetails productDetails;

    private String accountId;

    //是否订阅
    private boolean isSubscription;

    //用户订阅信息
    private SubscriptionBean.SubscriptionData subscriptionData;
    /**
     * Extra key/value pairs that OrderApiHelper.putCustomInfo merges into every uploaded order
     * JSON.
     */
    private Map<String, String> extraParams;

    public NewGooglePayLogic(Activity activity) {
        this.activity = activity;
    }

    /**
     * One-off path: upload first and consume only after the server accepts. A purchase the server
     * does not accept is therefore left unconsumed, and for one-off products onSuccess comes only
     * from the consume step.
     */
    private void verifyPurchase(Purchase purchase) {
        uploadPurchase(purchase, new OrderIdCallback() {
            @Override
            public void onOrderIdReady(String orderId) {
                consumePurchase(purchase, orderId, true);
            }
        });
    }

    /**
     * Makes a silent attempt first. Only if that attempt returns false does it make a second,
     * non-silent attempt, which may report the failure and queue the order. callback is null on
     * the subscription path.
     */
    private void uploadPurchase(Purchase purchase, OrderIdCallback callback) {
        ThreadManager.getSinglePool("NewGooglePayLogic").execute(new Runnable() {
            @Override
            public void run() {
                if (!uploadPaymentInfo(purchase, true, callback)) {
                    uploadPaymentInfo(purchase, false, callback);
                }
            }
        });
    }

    /**
     * fastjson output has its backslashes removed and quotes around braces dropped, so nested JSON
     * strings embed as objects. For example, a value serialized as "{\"k\":1}" becomes {"k":1}.
     * Any exception is only logged, so the result may lack keys, down to an empty object.
     */
    private String buildOrderJson(Purchase purchase, Map<String, String> params) {
        String purchaseJson = JSON.toJSONString(purchase).replace("\\", "").replace("\"{", "{").replace("}\"", "}");
        String productDetailJson = JSON.toJSONString(productDetails).replace("\\", "").replace("\"{", "{").replace("}\"", "}");

        JSONObject ret = new JSONObject();
        try {
            ret.put("product", new JSONObject(productDetailJson));
            ret.put("status", new JSONObject(purchaseJson));

            // User info built from accountId is stored under custom, and putCustomInfo then adds
            // the extra params to the same object.
            ret.put("custom", AccountUtil.buildUserInfo(activity.getApplicationContext(), accountId));

            OrderApiHelper.putCustomInfo(ret, params);
        } catch (Exception e) {
            Logger.e("NewGooglePayLogic", "Build json error: " + e.getMessage() + ", purchaseJson = " + purchaseJson + ", productDetailJson = " + productDetailJson);
        }
        return ret.toString();
    }

    /**
     * Subscription path: acknowledge, then upload with no OrderIdCallback, since uploadPaymentInfo
     * itself reports subscription success. A failed acknowledgement is retried once with retry
     * false. After that it is only logged, and no callback is sent.
     */
    private void acknowledgePurchase(Purchase purchase, boolean upload, boolean retry) {
        Logger.i("NewGooglePayLogic", "Acknowledge purchase...");
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Logger.i("NewGooglePayLogic", "Acknowledge purchase success.");
                    if (upload) {
                        uploadPurchase(purchase, null);
                    }
                } else {
                    Logger.i("NewGooglePayLogic", "Acknowledge purchase failed. again: " + retry);
                    if (retry) {
                        acknowledgePurchase(purchase, upload, false);
                    }
                }
            }
        });
    }

    /**
     * Starts a connection only when the client is not ready. The result arrives in
     * onBillingSetupFinished, which continues the purchase.
     */
    private void connectBillingClient() {
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
        }
    }

    /**
     * Consumes a one-off purchase after the server accepted it. On success it runs
     * PaySuccessHandler and onSuccess with the value given by OrderIdCallback, but only if a
     * callback is registered. A failure is retried once, then only logged, so the caller hears
     * nothing.
     */
    private void consumePurchase(Purchase purchase, String orderId, boolean retry) {
        Logger.i("NewGooglePayLogic", "Consume purchase...");
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Logger.i("NewGooglePayLogic", "Consume purchase success.");
                    PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getGooglePayCallback();
                    if (payCallback != null) {
                        PaySuccessHandler.onPaySuccess();
                        payCallback.onSuccess(orderId);
                    }
                } else {
                    Logger.i("NewGooglePayLogic", "Consume purchase failed. code=" + billingResult.getResponseCode() + ", msg=" + billingResult.getDebugMessage() + ", again=" + retry);
                    if (retry) {
                        consumePurchase(purchase, orderId, false);
                    }
                }
            }
        };

        billingClient.consumeAsync(consumeParams, consumeResponseListener);
    }


    /**
     * Builds a new client on every call. setListener(this) routes purchase results to
     * onPurchasesUpdated.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        connectBillingClient();
    }

    /**
     * A subscription counts as a replacement only when fetchSubscription found an existing one
     * with both sku and token.
     */
    private boolean isSubscriptionUpdate() {
        return isSubscription && (subscriptionData != null);
    }

    /**
     * Failures before any purchase exists have no order id, so an empty id is passed.
     */
    private void notifyFailure(String devMsg) {
        PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getGooglePayCallback();
        if (payCallback != null) {
            payCallback.onFail("",devMsg);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Ends the current connection and asks connectBillingClient for a new one. If setup then
        // succeeds, onBillingSetupFinished queries the product and launches the flow again.
        billingClient.endConnection();
        Logger.i("NewGooglePayLogic", "onBillingServiceDisconnected");
        connectBillingClient();
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Logger.e("NewGooglePayLogic", "Connect Google Play success. Type: " + (isSubscription ? "subs" : "inapp"));
            // The product type follows isSubscription: SUBS for subscriptions, INAPP otherwise.
            queryProductDetails(productId, !isSubscription ? BillingClient.ProductType.INAPP : BillingClient.ProductType.SUBS);
        } else {
            Logger.e("NewGooglePayLogic", "Google play connection failed. code=" + billingResult.getResponseCode() + ", msg=" + billingResult.getDebugMessage());
            ToastUtil.showSafe(activity, PayMessages.CONNECT_GOOGLE_FAILED);
            notifyFailure("Connect google failed.");
        }
        // Logged after both outcomes.
        logPlayServicesVersion();
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchaseList) {
        Logger.e("NewGooglePayLogic", "购买回调, purchaseList: " + purchaseList + "， billingResult: "
                + JSON.toJSONString(billingResult) + ", isSubscription: " + isSubscription);
        PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getGooglePayCallback();
        // On OK, a subscription replacement is reported at once using the stored old token, with
        // no upload or acknowledge. An OK result with no purchases is also reported as success.
        // Otherwise each purchase goes to verifyPurchase for one-off products, or to
        // acknowledgePurchase with upload and one retry for subscriptions.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Logger.e("NewGooglePayLogic", "购买成功，message: " + billingResult.getDebugMessage());
            if (isSubscriptionUpdate()) {
                Logger.e("NewGooglePayLogic", "升降级成功。purchaseToke: " + subscriptionData.getToken());
                PaySuccessHandler.onPaySuccess();
                if (payCallback != null) {
                    payCallback.onSuccess("Upgrade/Downgrade success. purchaseToke: " + subscriptionData.getToken());
                }
                return;
            }

            if (purchaseList == null || purchaseList.size() == 0) {
                Logger.e("NewGooglePayLogic", "Purchase list is empty.");
                PaySuccessHandler.onPaySuccess();
                if (payCallback != null) {
                    payCallback.onSuccess("Purchase list is empty");
                }
                return;
            }

            Logger.i("NewGooglePayLogic", "Purchase list size: " + purchaseList.size());
            for (Purchase purchase : purchaseList) {
                if (!isSubscription) {
                    verifyPurchase(purchase);
                } else {
                    acknowledgePurchase(purchase, true, true);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Logger.e("NewGooglePayLogic", "用户取消购买");
            if (payCallback != null) {
                payCallback.onCancel();
            }
        } else {
            Logger.e("NewGooglePayLogic", "Purchase update failed. code=" + billingResult.getResponseCode() + ", msg=" + billingResult.getDebugMessage());
            if (payCallback != null) {
                payCallback.onFail("","sdk paying error." + billingResult.getDebugMessage());
            }
        }
    }

    /**
     * Public entry point. onStart fires first. The one-off path builds the client directly on the
     * calling thread. The subscription path fetches subscription info on a pool thread and then
     * posts initBillingClient to the main handler.
     */
    public void startGooglePay(String accountId, String productId, String userId, boolean isSubscription, Map<String, String> extraParams) {
        this.productId = productId;
        this.userId = userId;
        this.accountId = accountId;
        this.isSubscription = isSubscription;
        this.extraParams = extraParams;

        PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getGooglePayCallback();
        if (payCallback != null) {
            payCallback.onStart();
        }

        if (isSubscription) {
            fetchSubscription(accountId, userId);
        } else {
            initBillingClient();
        }
    }

    /**
     * Used only for logging. It reads the installed version of com.google.android.gms and ignores
     * any failure, for example when that package is missing.
     */
    private void logPlayServicesVersion() {
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            Logger.i("NewGooglePayLogic", "Google Play Services info: versionCode=" + packageInfo.versionCode + ", versionName=" + packageInfo.versionName);
        } catch (Exception ignored) {
        }
    }

    /**
     * Queries a single product, and only the first entry of the reply is launched. An empty reply
     * or a failed query shows a toast and calls onFail.
     */
    private void queryProductDetails(String productId, String productType) {
        Logger.i("NewGooglePayLogic", "queryProductDetails, productId: " + productId + ", productType: " + productType);
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(productType)
                        .build()
        );

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

        ProductDetailsResponseListener listener = new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (productDetailsList.size() > 0) {
                        launchBillingFlow(productDetailsList.get(0));
                    } else {
                        Logger.i("NewGooglePayLogic", "Query product details is empty.");
                        ToastUtil.showSafe(activity, PayMessages.EMPTY_ORDER_LIST);
                        notifyFailure("The order list is empty.");
                    }
                } else {
                    Logger.e("NewGooglePayLogic", "Query product details failed. code=" + billingResult.getResponseCode() + ", msg=" + billingResult.getDebugMessage());
                    ToastUtil.showSafe(activity, PayMessages.ORDER_INFO_FAILED);
                    notifyFailure("Failed to obtain order information.");
                }
            }
        };

        billingClient.queryProductDetailsAsync(params, listener);

    }

    /**
     * The second argument receives userId from startGooglePay. subscriptionData is set only when
     * both sku and token are non-empty; otherwise the purchase proceeds as a new subscription.
     * initBillingClient is posted in every case, so billing starts even when the lookup fails.
     */
    private void fetchSubscription(String accountId, String proId) {
        Logger.i("NewGooglePayLogic", "请求用户订阅信息.");
        ThreadManager.getSinglePool("NewGooglePayLogic").execute(new Runnable() {
            @Override
            public void run() {
                SubscriptionBean subscriptionBean = OrderApiHelper.getSubscriptionInfo(accountId, proId);
                if (subscriptionBean != null && subscriptionBean.getData() != null
                        && !TextUtils.isEmpty(subscriptionBean.getData().getSku())
                        && !TextUtils.isEmpty(subscriptionBean.getData().getToken())) {
                    subscriptionData = subscriptionBean.getData();
                    Logger.i("NewGooglePayLogic", "获取到用户订阅信息， sku: " + subscriptionData.getSku()
                            + ", purchase token: " + subscriptionData.getToken());
                }

                HandlerUtil.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        initBillingClient();
                    }
                });
            }
        });
    }

    /**
     * Stores the product for later uploads, then takes the first subscription offer token. One-off
     * products have no subscription offers, so the token stays empty.
     */
    private void launchBillingFlow(ProductDetails product) {
        Logger.i("NewGooglePayLogic", "Start Billing flow. ProductId: " + product.getProductId());
        productDetails = product;
        List<ProductDetails.SubscriptionOfferDetails> tmpDetailsList = product.getSubscriptionOfferDetails();
        String offerToken = "";
        if (tmpDetailsList != null && tmpDetailsList.size() != 0) {
            offerToken = tmpDetailsList.get(0).getOfferToken();
        }

        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
        );

        BillingFlowParams.Builder paramsBuilder = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(accountId)
                .setObfuscatedProfileId(AccountUtil.buildTestInfo())
                .setProductDetailsParamsList(productDetailsParamsList);

        // When replacing a subscription, its token is passed as the old purchase with DEFERRED
        // proration, so the change applies from the next renewal.
        if (isSubscriptionUpdate()) {
            paramsBuilder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(subscriptionData.getToken())
                    .setReplaceProrationMode(BillingFlowParams.ProrationMode.DEFERRED)
                    .build());
        }

        BillingFlowParams billingFlowParams = paramsBuilder.build();
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);

        // A failed launch is only logged. No callback is sent from this method.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Logger.i("NewGooglePayLogic", "Launch billing flow success.");
        } else {
            Logger.i("NewGooglePayLogic", "Launch billing flow failed. code=" + billingResult.getResponseCode() + ", msg=" + billingResult.getDebugMessage());
        }
    }

    /**
     * Returns true when no second attempt is wanted. That happens on server acceptance, and also
     * when AccountUtil.verifyPurchase rejects the order JSON, in which case nothing is reported.
     * Returns false after a failed upload; only the non-silent attempt goes on to build an error
     * report.
     */
    private boolean uploadPaymentInfo(final Purchase purchase, final boolean silent, OrderIdCallback callback) {
        String orderJson = buildOrderJson(purchase, extraParams);

        // 验证数据
        if (!AccountUtil.verifyPurchase(accountId, orderJson)) {
            return true;
        }

        PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getGooglePayCallback();
        // 上传订单信息
        GooglePostInfo googlePostInfo = OrderApiHelper.postGooglePayTransaction(accountId, orderJson);

        TransactionResult transactionResult = googlePostInfo.getResult();

        // Acceptance needs status 200 and transaction_status 1.
        if (transactionResult != null && transactionResult.getStatus() == 200
                && transactionResult.getData() != null
                && transactionResult.getData().getTransaction() != null
                && transactionResult.getData().getTransaction().getTransaction_status() == 1) {
            Logger.i("NewGooglePayLogic", "Upload payment info success.");
            // Only subscriptions report success here. For one-off products, success waits for
            // consumePurchase, which runs after the callback below.
            if (payCallback != null && isSubscription) {
                PaySuccessHandler.onPaySuccess();
                payCallback.onSuccess(transactionResult.getData().getTransaction().getTransaction_id());
            }
            if (callback != null) {
                callback.onOrderIdReady(orderJson);
            }
            return true;
        }

        // The silent first attempt, or a missing callback, returns false without any report.
        if (silent || payCallback == null) {
            return false;
        }

        // The IP lookup is asynchronous, so onFail and the queued order happen in the listener
        // after this method has already returned false.
        NetWorkUtil.getPublicIpAddress(activity.getApplicationContext(), new NetWorkUtil.IpGetListener() {
            @Override
            public void onIpGet(String userIp) {
                // The error report carries the IP, the error code and message of the upload reply,
                // the order id, user, app version and device model.
                HashMap<String, String> params = new HashMap<>();
                params.put("__userIp__", userIp);
                params.put("__httpErrorCode__", googlePostInfo.getErrorCode() + "");
                params.put("__httpErrorMsg__", googlePostInfo.getErrorMsg());
                params.put("__orderid__", purchase.getOrderId());
                params.put("__userid__", userId);
                params.put("__version__", DeviceUtil.getVersionName(activity.getApplicationContext()));
                params.put("__deviceModel__", Build.MODEL);
                String errorJson = new JSONObject(params).toString();
                Logger.d("NewGooglePayLogic onPaymentUploadFail jsonObject: " + orderJson + ", \nerrorJson: " + errorJson);

                payCallback.onFail("","sdk paying error." + errorJson);
                // The order is queued with GooglePayOrderManager only when userId is non-empty.
                if (!TextUtils.isEmpty(userId)) {
                    UploadOrderData uploadOrderData = new UploadOrderData(userId, purchase.getPurchaseToken(), purchase.getOrderId(), orderJson);
                    GooglePayOrderManager.obtain(activity.getApplicationContext()).enqueueOrder(uploadOrderData);
                }
            }
        });

        return false;
    }

}
