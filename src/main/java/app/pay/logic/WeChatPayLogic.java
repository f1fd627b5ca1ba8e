/*
 * Starts a WeChat payment: on a background thread it requests prepay data from OrderLogic, checks
 * that the pay_info block is present and sends a PayReq built from it to the WeChat app through
 * the open SDK. The WeChat listener in PayCallbackManager receives onStart before the request, and
 * onFail when the order data is incomplete or sendReq returns false. When sendReq returns true, a
 * PayParams record holding the order number, transaction id, subject and body is handed to
 * WXPayEntryBaseActivity.setOrderInfo. PayParams is a plain holder for those four strings, and its
 * setters can be chained.
 */
package app.pay.logic;

import android.app.Activity;
import android.content.Context;

import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.util.ToastUtil;
import com.pelnemex.payment.api.callback.PayCallbackManager;
import com.pelnemex.payment.bean.WechatPayBean;
import com.pelnemex.payment.ui.activity.WXPayEntryBaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.core.PayStrings;

public class WeChatPayLogic {
    private Activity activity;
    private Context appContext;
    private String orderNo;

    public WeChatPayLogic(Activity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
    }

    /**
     * 唤醒微信支付
     */
    private void jumpToWeChat(Activity activity, WechatPayBean wechatPayBean, PayParams params) {
        WechatPayBean.DataBean.PayInfoBean payInfo = wechatPayBean.getData().getPay_info();
        // The API object is created with a null app id and then registered with the appid from the
        // order response. That same appid also fills payReq.appId below.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, null);
        iwxapi.registerApp(payInfo.getAppid());
        PayReq payReq = new PayReq();
        // Each PayReq field is copied unchanged from pay_info; packageValue comes from
        // getPackageX.
        payReq.appId = payInfo.getAppid();
        payReq.partnerId = payInfo.getPartnerid();
        payReq.prepayId = payInfo.getPrepayid();
        payReq.nonceStr = payInfo.getNoncestr();
        payReq.timeStamp = payInfo.getTimestamp();
        payReq.packageValue = payInfo.getPackageX();
        payReq.sign = payInfo.getSign();
        // The boolean from sendReq picks the branch: true hands the order info to
        // WXPayEntryBaseActivity, and false fires onFail.
        boolean res = iwxapi.sendReq(payReq);
        Logger.d("WeChatPayLogic", "jumpWeChat res " + res);
        if (res) {
            //设置 微信支付 订单信息
            WXPayEntryBaseActivity.setOrderInfo(params);
        } else {
            PayCallbackManager.PayListener orderListener = PayCallbackManager.getInstance().getWeChatListener();
            if (orderListener != null) {
                orderListener.onFail();
            }
        }
    }

    private void startPayProcess(String appId, String orderNo, String subject, String body) {
        // The channelId from startWeChatPay arrives here as orderNo.
        WechatPayBean wechatPayBean = OrderLogic.getWechatPayBean(appId, orderNo, subject, body);
        // Each level of the response is null-checked because jumpToWeChat reads
        // getData().getPay_info() without any checks of its own.
        if (wechatPayBean == null || wechatPayBean.getData() == null || wechatPayBean.getData().getPay_info() == null) {
            Logger.d("WeChatPayLogic", "startPayProcess payinfo is null !");
            ToastUtil.showSafe(appContext, PayStrings.orderFailed);
            PayCallbackManager.PayListener orderListener = PayCallbackManager.getInstance().getWeChatListener();
            if (orderListener != null) {
                orderListener.onFail();
            }
            return;
        }

        //设置 微信支付 订单信息
        PayParams orderInfo = new PayParams();
        orderInfo.setOrderNo(appId);
        orderInfo.setTransactionId(wechatPayBean.getData().getTransactionId());
        orderInfo.setSubject(subject);
        orderInfo.setBody(body);

        // No onFail on this path: if the activity is finishing after a successful order request,
        // the flow stops without a listener event.
        if (activity.isFinishing()) {
            Logger.d("WeChatPayLogic", "startPayProcess activity is null !");
            return;
        }
        jumpToWeChat(activity, wechatPayBean, orderInfo);
    }

    public void startWeChatPay(final String appId, final String channelId, final String subject, final String body) {
        // Runs on the single pool named "WeChatPayLogic", so the order request, which returns its
        // result directly, stays off the caller's thread.
        ThreadManager.getSinglePool("WeChatPayLogic").execute(new Runnable() {
            @Override
            public void run() {
                // Checked before onStart, so a closing activity produces no listener events at
                // all.
                if (activity.isFinishing()) {
                    return;
                }
                PayCallbackManager.PayListener orderListener = PayCallbackManager.getInstance().getWeChatListener();
                if (orderListener != null) {
                    orderListener.onStart();
                }
                orderNo = appId;
                startPayProcess(appId, channelId, subject, body);
            }
        });
    }

    /**
     * Order details for WXPayEntryBaseActivity after a successful sendReq; each setter returns
     * this so calls can be chained.
     */
    public static class PayParams {
        private String orderNo;
        private String transactionId;
        private String subject;
        private String body;

        public String getBody() {
            return body;
        }

        public String getSubject() {
            return subject;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public PayParams setBody(String body) {
            this.body = body;
            return this;
        }

        public PayParams setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public PayParams setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public PayParams setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }
    }

}
