package com.pelnemex.payment.bean;

import java.util.List;

/**
 * Reply of POST /transactions/: the orders created, each with its transaction id.
 */
public class TransactionBean {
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
        private List<TransactionsBean> transactions;

        public List<TransactionsBean> getTransactions() {
            return transactions;
        }

        public static class TransactionsBean {
            private String transaction_id;

            public String getTransaction_id() {
                return transaction_id;
            }
        }
    }
}
