package com.pelnemex.payment.bean;

/**
 * Outcome of uploading a Google Play purchase: the server's result, or the HTTP error.
 */
public class GooglePostInfo {
    private int errorCode;
    private String errorMsg;
    private TransactionResult result;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public TransactionResult getResult() {
        return result;
    }

    public void setResult(TransactionResult result) {
        this.result = result;
    }
}
