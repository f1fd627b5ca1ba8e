package com.pelnemex.payment.bean;

/**
 * Reply of the order server about one transaction: transaction_status 1 is paid.
 */
public class TransactionResult {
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
            private int transaction_status;

            public String getTransaction_id() {
                return transaction_id;
            }

            public int getTransaction_status() {
                return transaction_status;
            }
        }
    }
}
