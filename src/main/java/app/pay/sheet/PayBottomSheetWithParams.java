/*
 * Collects a product payment with free-form parameters and shows it in a PayOptionsDialog with the
 * overseas flag on. A Builder collects the order name, amount, channel, params map and display
 * options, and build wraps it. show hands the Builder to the dialog as product info and reuses one
 * dialog per sheet. It follows PayBottomSheet but adds params and a loading option, and it passes
 * the data through setProductInfo instead of setOrderInfo.
 */
package app.pay.sheet;

import androidx.fragment.app.FragmentManager;

import app.pay.ui.DismissCallback;
import app.pay.ui.PayOptionsDialog;

import java.util.Map;

public class PayBottomSheetWithParams {
    private Builder builder;
    /**
     * Created on the first show and reused for later calls on the same sheet.
     */
    private PayOptionsDialog dialogFragment = null;
    private DismissCallback callback;

    /**
     * Same reuse and added-dialog guard as PayBottomSheet; callback is never assigned here and stays
     * null.
     */
    public void show(FragmentManager fragmentManager) {
        if (dialogFragment == null) {
            dialogFragment = new PayOptionsDialog();
        }
        if (!dialogFragment.isAdded()) {
            // The overseas flag, product info and callback are set before showNow, so the dialog
            // already holds them when it is attached.
            dialogFragment.setOverseas(true);
            dialogFragment.setProductInfo(builder);
            dialogFragment.setDismissCallback(callback);
            dialogFragment.showNow(fragmentManager, "PayBottomDialog");
        }
    }

    private PayBottomSheetWithParams(Builder builder) {
        this.builder = builder;
    }

    /**
     * Setters return the Builder for chaining.
     */
    public static class Builder {
        private String orderName;
        private String subject;
        private String channel;
        private String appId;
        private boolean cancelable;
        private boolean fullScreen;
        /**
         * Stored as given, so later changes to the caller's map are seen by the dialog on the next
         * show.
         */
        private Map<String, String> params;
        private String amount;
        /**
         * Only stored and returned by isShowLoading; nothing in this class acts on it.
         */
        private boolean showLoading;

        /**
         * Keeps this Builder by reference, so setter calls made after build still reach the dialog
         * on the next show.
         */
        public PayBottomSheetWithParams build() {
            return new PayBottomSheetWithParams(this);
        }

        public Map<String, String> getParams() {
            return params;
        }

        public String getAmount() {
            return amount;
        }

        public String getChannel() {
            return channel;
        }

        public String getSubject() {
            return subject;
        }

        public String getAppId() {
            return appId;
        }

        public String getOrderName() {
            return orderName;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public boolean isFullScreen() {
            return fullScreen;
        }

        public boolean isShowLoading() {
            return showLoading;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }


        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setOrderName(String orderName) {
            this.orderName = orderName;
            return this;
        }

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Null is accepted and kept, and getParams then returns null.
         */
        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }
    }
}
