package com.pelnemex.payment.api.callback;

/**
 * Hands the pay flows their callbacks. The page that starts a payment sets one {@link
 * com.pelnemex.payment.api.callback.PayCallback}; each flow gets it adapted to its own calls, or
 * null while none is set.
 */
public class PayCallbackManager {
    private static final PayCallbackManager INSTANCE = new PayCallbackManager();

    private com.pelnemex.payment.api.callback.PayCallback payCallback;

    /**
     * Callback of the flows that report the result themselves (Alipay, Google Play).
     */
    public interface PayCallback {
        void onStart();

        void onSuccess(String transactionId);

        void onFail(String transactionId, String message);

        void onCancel();

        void onCreateOrderFail();
    }

    /**
     * Listener of the flows that hand over to another page for the result (PayPal, WeChat Pay).
     */
    public interface PayListener {
        void onStart();

        void onFail();
    }

    public static PayCallbackManager getInstance() {
        return INSTANCE;
    }

    public void setPayCallback(com.pelnemex.payment.api.callback.PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    public com.pelnemex.payment.api.callback.PayCallback getPayCallback() {
        return payCallback;
    }

    public PayCallback getAliPayCallback() {
        return adapt(PayMethod.ALIPAY);
    }

    public PayCallback getGooglePayCallback() {
        return adapt(PayMethod.GOOGLEPAY);
    }

    public PayListener getPayPalListener() {
        return listener(PayMethod.PAYPAL);
    }

    public PayListener getWeChatListener() {
        return listener(PayMethod.WECHAT);
    }

    private PayCallback adapt(final PayMethod method) {
        final com.pelnemex.payment.api.callback.PayCallback target = payCallback;
        if (target == null) {
            return null;
        }
        return new PayCallback() {
            @Override
            public void onStart() {
                target.onStart(method);
            }

            @Override
            public void onSuccess(String transactionId) {
                target.onSuccess(method, transactionId, null);
            }

            @Override
            public void onFail(String transactionId, String message) {
                target.onFailure(method, message);
            }

            @Override
            public void onCancel() {
                target.onCancel(method);
            }

            @Override
            public void onCreateOrderFail() {
                target.onFailure(method, "create order failed");
            }
        };
    }

    private PayListener listener(final PayMethod method) {
        final com.pelnemex.payment.api.callback.PayCallback target = payCallback;
        if (target == null) {
            return null;
        }
        return new PayListener() {
            @Override
            public void onStart() {
                target.onStart(method);
            }

            @Override
            public void onFail() {
                target.onFailure(method, null);
            }
        };
    }
}
