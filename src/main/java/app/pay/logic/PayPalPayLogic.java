/*
 * Starts a PayPal payment on a background thread: it builds a one-item order JSON, asks OrderLogic
 * for a PayPal transaction and opens PayPalH5Activity with the returned pay URL. Progress goes to
 * the PayPal listener held by PayCallbackManager: onStart before the order request, and onFail
 * when no usable transaction comes back. The Activity given to the constructor is checked with
 * isFinishing before any work begins and again just before the page is launched.
 */
package app.pay.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.util.ToastUtil;
import com.pelnemex.payment.api.callback.PayCallbackManager;
import com.pelnemex.payment.bean.PayPalTransactionBean;
import com.pelnemex.payment.ui.activity.PayPalH5Activity;

import app.pay.core.PayStrings;
import app.payment.order.OrderApiHelper;

import java.util.Map;

public class PayPalPayLogic {

    /**
     * Serves as the log tag and is also the name passed to ThreadManager.getSinglePool for the
     * background work.
     */
    private String logTag = "PayPalPayLogic";

    private Activity activity;
    private Context appContext;

    public PayPalPayLogic(Activity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
    }

    /**
     * 跳转到 PayPal H5 支付页
     */
    private void startH5PayActivity(Activity activity, String orderNo, String payUrl) {

        // The three extras carry the page title, the order number under "token_key" and the URL
        // the page loads.
        Intent intent = new Intent(activity, PayPalH5Activity.class);
        intent.putExtra("title_key", "PayPal");
        intent.putExtra("token_key", orderNo);
        intent.putExtra("url_key", payUrl);
        activity.startActivity(intent);
    }

    /**
     * 开始支付流程
     */
    private void startPayProcess(String orderNo, String productInfo) {
        PayPalTransactionBean.DataBean.TransactionBean transactionsBean = OrderLogic.getPayPalTransaction(orderNo, productInfo);
        // A missing transaction and an empty pay URL are handled the same way: a toast, listener
        // onFail, and no page is opened.
        if (transactionsBean == null || TextUtils.isEmpty(transactionsBean.getPay_url())) {
            Logger.d(logTag, "startPayProcess transactionsBean is null !");
            ToastUtil.showSafe(appContext, PayStrings.orderFailed);
            PayCallbackManager.PayListener orderListener = PayCallbackManager.getInstance().getPayPalListener();
            if (orderListener != null) {
                orderListener.onFail();
            }
            return;
        }
        // Checked again because the order request ran after the first check; if the screen is
        // closing now, the flow stops without calling onFail.
        if (activity.isFinishing()) {
            Logger.d(logTag, "startPayProcess activity is null !");
            return;
        }
        startH5PayActivity(activity, orderNo, transactionsBean.getPay_url());
    }

    /**
     * 起 paypal 支付
     *
     * @param productInfo 产品参数
     */
    public void startPayPal(final String appId, final String channelId, final Map<String, String> productInfo) {
        // startPayProcess waits for the order request to return before starting an activity, so
        // the whole flow runs on the pool rather than on the caller's thread.
        ThreadManager.getSinglePool(logTag).execute(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                PayCallbackManager.PayListener orderListener = PayCallbackManager.getInstance().getPayPalListener();
                if (orderListener != null) {
                    orderListener.onStart();
                }
                // With channelId "c1" the order becomes
                // {"product":[{"product_id":"c1","quantity":1}]}. A null channelId becomes the
                // text null, and the quantity is always 1.
                String orderInfo = String.format("{\"product\":[{\"product_id\":\"%s\",\"quantity\":1}]}", channelId);
                orderInfo = OrderApiHelper.addCustomInfo(orderInfo, productInfo);
                // appId is passed in the order-number slot and later becomes the H5 page's
                // token_key extra.
                startPayProcess(appId, orderInfo);
            }
        });
    }
}
