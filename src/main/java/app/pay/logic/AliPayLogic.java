/*
 * Runs one Alipay payment for a product away from the calling thread. payAsync queues the work on
 * a pool thread, and that thread creates either a one-off order or an agreement transaction
 * through OrderLogic. The returned order string goes to the Alipay SDK task, and the SDK result is
 * mapped to callbacks. Every outcome goes to the Alipay callback held by PayCallbackManager; if no
 * callback is registered, outcomes are dropped. payAsync stores userId in a field before either
 * start method runs, because handlePayResult reads that field when it confirms the transaction
 * with the server.
 */
package app.pay.logic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.util.ToastUtil;
import com.pelnemex.payment.api.callback.PayCallbackManager;
import com.pelnemex.payment.api.callback.PaySuccessHandler;
import com.pelnemex.payment.bean.AliPayBean;
import com.pelnemex.payment.bean.AliPayResult;
import com.pelnemex.payment.bean.AlipayAgreementTransactionBean;
import com.pelnemex.payment.bean.TransactionResult;

import app.pay.core.PayMessages;
import app.payment.order.OrderApiHelper;

import java.util.Map;

import org.json.JSONObject;

public class AliPayLogic {
    private String logTag = "AliPayLogic";
    /**
     * The application context is used only for toasts. The activity is still needed for the SDK
     * task and for the isFinishing checks.
     */
    private Context appContext;

    /**
     * Written on the pool thread by payAsync and read later by handlePayResult. A later payAsync
     * call overwrites it.
     */
    private String userId;
    private Activity activity;
    public AliPayLogic(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    /**
     * Creates a one-off order and pays it. A missing bean, data or pay info counts as an
     * order-creation failure and leads to a toast plus onCreateOrderFail. A finishing activity
     * ends the flow with no callback after onStart.
     */
    private void startPayProcess(String userId, String productId, boolean forbidLoading) {
        AliPayBean aliPayBean = OrderLogic.getAliPayBean(userId, productId);

        if (aliPayBean == null || aliPayBean.getData() == null || aliPayBean.getData().getPay_info() == null){
            Logger.d(logTag, "startPayProcess payinfo is null !");
            ToastUtil.showSafe(appContext, PayMessages.NO_PAY_INFO);
            PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getAliPayCallback();
            if (payCallback != null){
                payCallback.onCreateOrderFail();
            }
            return;
        }

        // Checked again after the order lookup, because the activity may have started finishing
        // while that lookup ran.
        if (activity.isFinishing()) {
            Logger.d(logTag, "startPayProcess activity is null !");
            return;
        }

        String transactionId = aliPayBean.getData().getTransactionId();
        String payInfo = aliPayBean.getData().getPay_info().getOrderInfo();

        runPayTask(activity, transactionId, payInfo, forbidLoading);
    }

    /**
     * payV2 blocks until the SDK returns, which is why it runs on the pool thread started by
     * payAsync. forbidLoading is passed to the SDK unchanged, and the result map is handed as is
     * to handlePayResult.
     */
    private void runPayTask(Activity activity, String transactionId, String payInfo, boolean forbidLoading) {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(payInfo, forbidLoading);
        Logger.d(logTag, "startPayProcess result: " + result.toString());

        handlePayResult(transactionId, result);
    }

    /**
     * Subscription variant: the agreement's sign_params string is sent to the SDK in place of an
     * order info string. Unlike startPayProcess, a missing result gives no toast or log, only
     * onCreateOrderFail.
     */
    private void startSubscriptionPayProcess(String userId, String productId, boolean forbidLoading) {
        AlipayAgreementTransactionBean.DataBean alipayAgreementTransaction = OrderLogic.getAlipayAgreementData(userId, productId);
        if (alipayAgreementTransaction == null || alipayAgreementTransaction.getTransactions() == null || alipayAgreementTransaction.getSign_params() == null){
            PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getAliPayCallback();
            if (payCallback != null){
                payCallback.onCreateOrderFail();
            }
            return;
        }

        if (activity.isFinishing()) {
            Logger.d(logTag, "startSubscriptionPayProcess activity is null !");
            return;
        }

        String transactionId = alipayAgreementTransaction.getTransactions().getTransaction_id();
        String payInfo = alipayAgreementTransaction.getSign_params();

        runPayTask(activity, transactionId, payInfo, forbidLoading);
    }

    /**
     * Status "9000" leads to server confirmation, "6001" to onCancel, and any other status to
     * onFail with the result text. Without a registered callback nothing happens, including the
     * server confirmation and PaySuccessHandler.
     */
    private void handlePayResult(String transactionId, Map<String, String> resultMapOld){
        PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getAliPayCallback();
        if (payCallback == null){
            return;
        }
        AliPayResult aliPayResult = new AliPayResult(resultMapOld);
        if (TextUtils.equals(aliPayResult.getResultStatus(), "9000")) {
            // Runs as soon as the SDK reports "9000", before the server check below, so it still
            // fires when the callback later receives onFail.
            PaySuccessHandler.onPaySuccess();
            // The body names the provider and channel; transaction_result is sent as an empty
            // string.
            JSONObject json = new JSONObject();
            try {
                json.put("provider", "alipay");
                json.put("payment_channel", "app");
                json.put("transaction_result", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String transactionResultJson = json.toString();

            // 获取交易信息
            TransactionResult transactionResult = OrderApiHelper.putTransaction(userId, transactionId, transactionResultJson);
            // A null reply gets exactly one more attempt with the same arguments. A second null
            // falls through to onFail.
            if (transactionResult == null) {
                transactionResult = OrderApiHelper.putTransaction(userId, transactionId, transactionResultJson);
            }

            // Success needs status 200 and transaction_status 1. For example, status 200 with
            // transaction_status 0 still ends in onFail with "transaction check error.".
            if (transactionResult != null
                    && transactionResult.getStatus() == 200
                    && transactionResult.getData() != null
                    && transactionResult.getData().getTransaction() != null
                    && transactionResult.getData().getTransaction().getTransaction_status() == 1) {

                payCallback.onSuccess(transactionId);
            } else {
                payCallback.onFail(transactionId,"transaction check error.");
            }
        } else {
            if (TextUtils.equals(aliPayResult.getResultStatus(), "6001")) {
                payCallback.onCancel();
            } else {
                payCallback.onFail(transactionId,"sdk paying error." + aliPayResult.toString());
            }
        }

    }

    /**
     * Public entry point. isSubscription chooses between the agreement path and the one-off order
     * path, and onStart fires before the order is created.
     */
    public void payAsync(String userId, String productId, boolean isSubscription, boolean forbidLoading) {
        ThreadManager.getSinglePool(logTag).execute(new Runnable() {
            @Override
            public void run() {
                // A finishing activity stops the work before onStart, so no callback fires at all.
                if (activity.isFinishing()) {
                    return;
                }

                PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getAliPayCallback();
                if (payCallback != null){
                    payCallback.onStart();
                }

                AliPayLogic.this.userId = userId;
                if (isSubscription) {
                    startSubscriptionPayProcess(userId, productId, forbidLoading);
                } else {
                    startPayProcess(userId, productId, forbidLoading);
                }
            }
        });
    }

}
