/*
 * Collects payment order fields and shows them in a PayOptionsDialog with the overseas flag off.
 * Callers fill a Builder, call build and then show. show passes the Builder itself to the dialog
 * as order info, so the dialog reads the values through its getters.
 */
package app.pay.sheet;

import androidx.fragment.app.FragmentManager;

import app.pay.ui.DismissCallback;
import app.pay.ui.PayOptionsDialog;

public class PayBottomSheet {
    private Builder builder;
    /**
     * Created on the first show and kept for later calls on the same sheet.
     */
    private PayOptionsDialog dialogFragment = null;
    private DismissCallback callback;

    /**
     * Reuses one dialog instance per sheet and skips show while it is added, so repeated taps do
     * not stack dialogs. callback is never assigned here, so the dialog receives null.
     */
    public void show(FragmentManager fragmentManager) {
        if (dialogFragment == null) {
            dialogFragment = new PayOptionsDialog();
        }
        if (!dialogFragment.isAdded()) {
            dialogFragment.setOverseas(false);
            dialogFragment.setOrderInfo(builder);
            dialogFragment.setDismissCallback(callback);
            // showNow commits the fragment at once, so isAdded is true right afterwards and a
            // second show made while the dialog is up is ignored.
            dialogFragment.showNow(fragmentManager, "PayBottomDialog");
        }
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private PayBottomSheet(Builder builder) {
        this.builder = builder;
    }

    /**
     * Setters return the Builder for chaining.
     */
    public static class Builder {
        private String body;
        private String subject;
        private String channel;
        private String amount;
        private String appId;
        private boolean cancelable;
        private boolean fullScreen;

        /**
         * The sheet keeps this Builder by reference, not a copy, so setters called after build
         * still change what a later show passes to the dialog.
         */
        public PayBottomSheet build() {
            return new PayBottomSheet(this);
        }

        public String getBody() {
            return body;
        }

        public String getSubject() {
            return subject;
        }

        public String getChannel() {
            return channel;
        }

        public String getAmount() {
            return amount;
        }

        public String getAppId() {
            return appId;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public boolean isFullScreen() {
            return fullScreen;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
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


        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }
    }
}
