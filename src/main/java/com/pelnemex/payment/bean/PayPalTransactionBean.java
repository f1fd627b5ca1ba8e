package com.pelnemex.payment.bean;

/**
 * Reply of POST /providers/paypal/android/transactions: the PayPal page to open.
 */
public class PayPalTransactionBean {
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
        private TransactionBean transaction;

        public TransactionBean getTransaction() {
            return transaction;
        }

        public static class TransactionBean {
            private String transaction_id;
            private String pay_url;

            public String getTransaction_id() {
                return transaction_id;
            }

            public String getPay_url() {
                return pay_url;
            }
        }
    }
}
