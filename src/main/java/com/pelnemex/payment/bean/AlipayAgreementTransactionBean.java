package com.pelnemex.payment.bean;

/**
 * Reply of POST /transactions/alipayagreement: the subscription order and its signed agreement
 * parameters for the Alipay SDK.
 */
public class AlipayAgreementTransactionBean {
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
        private TransactionsBean transactions;
        private String sign_params;

        public TransactionsBean getTransactions() {
            return transactions;
        }

        public String getSign_params() {
            return sign_params;
        }

        public static class TransactionsBean {
            private String transaction_id;

            public String getTransaction_id() {
                return transaction_id;
            }
        }
    }
}
