package com.pelnemex.payment.bean;

/**
 * Reply of POST /providers/alipay/transactions: the order string handed to the Alipay SDK. The
 * transaction id is attached by the caller.
 */
public class AliPayBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PayInfoBean pay_info;
        private String transactionId;

        public PayInfoBean getPay_info() {
            return pay_info;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public static class PayInfoBean {
            private String orderInfo;

            public String getOrderInfo() {
                return orderInfo;
            }
        }
    }
}
