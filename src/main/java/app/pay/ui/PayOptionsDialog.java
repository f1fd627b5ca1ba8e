/*
 * A bottom-sheet dialog that offers two payment options and passes the user's choice to the
 * matching logic class. The overseas flag picks the pair: PayPalPayLogic as primary and
 * NewGooglePayLogic as secondary when overseas, AliPayLogic and WeChatPayLogic otherwise.
 * setProductInfo supplies data for the overseas pair and setOrderInfo for the other. onCreateView
 * binds the views, wires the clicks and fills the labels, icons and price through
 * refreshPayOptions, and onStart then sizes the sheet to its content. A click checks the network,
 * starts the payment and dismisses with the callback cleared, so the callback runs only for
 * dismissals that started no payment.
 */
package app.pay.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.pelnemex.common.network.NetWorkUtil;
import com.pelnemex.common.util.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.pay.core.PayStrings;
import app.pay.ResourceIdsA;
import app.pay.ResourceIdsB;
import app.pay.ResourceIdsC;
import app.pay.core.ViewIds;
import app.pay.logic.AliPayLogic;
import app.pay.logic.NewGooglePayLogic;
import app.pay.logic.PayPalPayLogic;
import app.pay.logic.WeChatPayLogic;
import app.pay.sheet.PayBottomSheet;
import app.pay.sheet.PayBottomSheetWithParams;
import app.util.account.AccountUtil;

/**
 * 支付方式选择对话框
 */
public class PayOptionsDialog extends BottomSheetDialogFragment {
    /**
     * Read by refreshPayOptions during onCreateView and again on every click, so it must be set
     * before the dialog is shown.
     */
    private boolean overseas;       //是否是国外支付
    private TextView priceText;     //价格文字
    private TextView titleText;     //备选支付方式文字
    private TextView hintText;      //提示文字
    private TextView primaryLabel;   //支付类型文字
    private ImageView primaryIcon;   //支付类型图标
    private RelativeLayout primaryPayLayout; //主支付方式
    private RelativeLayout secondaryPayLayout; //备选支付方式
    private View rootView;          //跟布局
    private View divider;

    private ImageView titleIcon;   //支付类型图标

    /**
     * Set to null before a dismissal that follows a started payment, so onDismiss reaches it only
     * when the sheet closes with no payment started.
     */
    private DismissCallback dismissCallback;

    /**
     * Domestic order data. startWeChatPay and startAlternatePay use it without a null check, so it
     * must be set before a domestic option can be clicked.
     */
    private PayBottomSheet.Builder orderInfo;
    /**
     * Overseas product data. startPayPal and startSecondaryPay use it without a null check, so it
     * must be set whenever overseas is true.
     */
    private PayBottomSheetWithParams.Builder productInfo;

    private void initView() {
        primaryPayLayout.setOnClickListener(this::onPrimaryClicked);
        secondaryPayLayout.setOnClickListener(this::onSecondaryClicked);
    }

    /**
     * Scales everything before the first digit to half size, and everything from the first
     * non-digit after that digit to 60%, so the integer part stands out. Example: for "¥12.50" the
     * first digit is at 1 and the dot at 3, so "¥" gets 0.5 and ".50" gets 0.6. "$9.00" becomes
     * "$9", with only "$" scaled. Any exception, such as one from a null price, returns null.
     */
    private SpannableStringBuilder formatPrice(String price) {
        SpannableStringBuilder spannableString;
        try {
            //去掉 .00
            String text = price.replace(".00", "");
            //数字开始和结束index
            int firstNumberIndex = -1, lastNumberIndex = -1;
            for (int i = 0; i < text.length(); i++) {
                if (Character.isDigit(text.charAt(i))) {
                    if (firstNumberIndex == -1) {
                        firstNumberIndex = i;
                    }
                }
                // lastNumberIndex records only the first non-digit after the first digit; later
                // positions never overwrite it.
                if (!Character.isDigit(text.charAt(i)) && firstNumberIndex != -1) {
                    if (lastNumberIndex == -1) {
                        lastNumberIndex = i;
                    }
                }
            }
            spannableString = new SpannableStringBuilder(text);
            //货币符号、代码
            spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, firstNumberIndex == -1 ? 0 : firstNumberIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //小数及后缀
            spannableString.setSpan(new RelativeSizeSpan(0.6f), lastNumberIndex == -1 ? text.length() : lastNumberIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            return null;
        }
        return spannableString;
    }

    /**
     * Clearing the callback first stops onDismiss from reporting a dismissal that came after a
     * payment was started.
     */
    private void dismissAndClearCallback() {
        dismissCallback = null;
        dismiss();
    }

    private void fitSheetHeight() {
        if (rootView == null) {
            return;
        }
        // rootView's parent is taken as the bottom-sheet container; BottomSheetBehavior.from
        // throws if that view's layout params carry no BottomSheetBehavior.
        View parent = (View) rootView.getParent();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        // measure(0, 0) passes UNSPECIFIED specs, so the result is the content's natural height.
        // Using it as the peek height shows the whole layout while the sheet is collapsed.
        rootView.measure(0, 0);
        int height = rootView.getMeasuredHeight();
        bottomSheetBehavior.setPeekHeight(height);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        // Anchors the sheet container at the top centre of the CoordinatorLayout.
        params.gravity = Gravity.TOP | Gravity.CENTER;
        parent.setLayoutParams(params);
    }

    private void setSecondaryLayoutVisible(boolean visible) {
        if (visible) {
            secondaryPayLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            secondaryPayLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    private void setPrimaryLayoutVisible(boolean visible) {
        if (visible) {
            primaryPayLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            primaryPayLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    private void onPrimaryClicked(View v) {
        // Without a connection only a toast is shown. No payment starts and the dialog stays open.
        if (!NetWorkUtil.isNetConnect(getContext())) {
            if (getActivity() != null) {
                ToastUtil.showSafe(getContext(), PayStrings.networkError);
            }
            return;
        }
        // Overseas, the primary row starts PayPal; otherwise it starts AliPayLogic.
        if (isOverseas()) {
            startPayPal();
        } else {
            startAlternatePay();
        }
        dismissAndClearCallback();
    }

    private void onSecondaryClicked(View v) {
        if (!NetWorkUtil.isNetConnect(getContext())) {
            if (getActivity() != null) {
                ToastUtil.showSafe(getContext(), PayStrings.networkError);
            }
            return;
        }
        // Overseas, the secondary row starts NewGooglePayLogic; otherwise it starts WeChat.
        if (isOverseas()) {
            startSecondaryPay();
        } else {
            startWeChatPay();
        }
        dismissAndClearCallback();
    }

    /**
     * The hint starts hidden and becomes visible only in the domestic case where the order is both
     * cancelable and full-screen.
     */
    private void refreshPayOptions() {
        //国外支付
        hintText.setVisibility(View.GONE);
        if (isOverseas()) {
            secondaryPayLayout.setVisibility(View.VISIBLE);
            titleIcon.setImageResource(ResourceIdsB.secondId);
            titleText.setText(PayStrings.googlePayLabel);
            primaryPayLayout.setVisibility(View.VISIBLE);
            primaryIcon.setImageResource(ResourceIdsB.thirdId);
            primaryLabel.setText(PayStrings.payPalLabel);
            // Overseas, productInfo's subject is used as the price text, and its isFullScreen and
            // isShowLoading flags are passed to the secondary and primary visibility setters.
            if (productInfo != null) {
                setPriceText(productInfo.getSubject());
                setSecondaryLayoutVisible(productInfo.isFullScreen());
                setPrimaryLayoutVisible(productInfo.isShowLoading());
            }
        } //国内支付
        else {
            if (orderInfo != null) {
                setPriceText(orderInfo.getAmount());
            }
            primaryIcon.setImageResource(ResourceIdsB.firstId);
            primaryLabel.setText(PayStrings.aliPayLabel);
            // Domestic visibility rules: a cancelable full-screen order shows the WeChat row, the
            // divider and the hint. A cancelable order that is not full-screen hides the row and
            // the divider. A non-cancelable or missing order shows the row and the divider.
            if (orderInfo != null && orderInfo.isCancelable()) {
                if (orderInfo.isFullScreen()) {
                    secondaryPayLayout.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                } else {
                    secondaryPayLayout.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            } else {
                secondaryPayLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
            titleIcon.setImageResource(ResourceIdsB.fourthId);
            titleText.setText(PayStrings.weChatPayLabel);
        }
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    public void setProductInfo(PayBottomSheetWithParams.Builder builder) {
        this.productInfo = builder;
    }

    /**
     * priceText stays null until onCreateView runs, so earlier calls do nothing; refreshPayOptions
     * sets the price once the views exist.
     */
    public void setPriceText(String price) {
        if (priceText != null) {
            SpannableStringBuilder spannableString = formatPrice(price);
            priceText.setText(spannableString);
        }
    }

    /**
     * 起微信支付
     */
    public void startWeChatPay() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // If WeChat is not installed only a toast is shown, and the click handler still
            // dismisses the dialog afterwards.
            if (AccountUtil.isWeChatInstalled(activity)) {
                WeChatPayLogic weChatPayLogic = new WeChatPayLogic(activity);
                weChatPayLogic.startWeChatPay(orderInfo.getAppId(), orderInfo.getChannel(), orderInfo.getSubject(), orderInfo.getBody());
            } else {
                ToastUtil.showSafe(getContext(), PayStrings.weChatNotInstalled);
            }
        }
    }

    /**
     * 起 Alternate 支付
     */
    public void startAlternatePay() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            AliPayLogic aliPayLogic = new AliPayLogic(getActivity());
            aliPayLogic.payAsync(orderInfo.getAppId(), orderInfo.getChannel(), orderInfo.isCancelable(), true);
        }
    }

    /**
     * 起 Google 支付
     */
    public void startSecondaryPay() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Needs both Google Play services and the Play Store. Otherwise a toast is shown, no
            // payment starts, and the click handler still dismisses the dialog.
            if (AccountUtil.isGmsInstalled(activity) && AccountUtil.isPlayStoreInstalled(activity)) {
                new NewGooglePayLogic(activity).startGooglePay(productInfo.getAppId(), productInfo.getAmount(), productInfo.getOrderName(), productInfo.isCancelable(), productInfo.getParams());
            } else {
                ToastUtil.showSafe(activity, PayStrings.googleServicesMissing);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the default dialog is returned, without the custom theme or window
        // animation.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        // A BottomSheetDialog is used because fitSheetHeight expects rootView to sit inside a
        // bottom-sheet container.
        Dialog dialog = new BottomSheetDialog(getContext(), ResourceIdsC.secondId);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = ResourceIdsC.firstId;
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIdsA.secondId, container, false);
        priceText = rootView.findViewById(ViewIds.priceText);
        primaryPayLayout = rootView.findViewById(ViewIds.primaryPayLayout);
        secondaryPayLayout = rootView.findViewById(ViewIds.secondaryPayLayout);
        primaryIcon = rootView.findViewById(ViewIds.primaryIcon);
        titleIcon = rootView.findViewById(ViewIds.titleIcon);
        primaryLabel = rootView.findViewById(ViewIds.primaryLabel);
        titleText = rootView.findViewById(ViewIds.titleText);
        hintText = rootView.findViewById(ViewIds.hintText);
        divider = rootView.findViewById(ViewIds.divider);
        // The views must be bound first, because initView and refreshPayOptions use them without
        // null checks.
        initView();
        refreshPayOptions();
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            dismissCallback.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called from onStart so that rootView already has its sheet container as parent when it
        // is measured and anchored.
        fitSheetHeight();
    }

    public boolean isOverseas() {
        return overseas;
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, String s) {
        // Only delegates to the superclass.
        super.show(fragmentManager, s);
    }

    /**
     * 起 paypal 支付
     */
    public void startPayPal() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            PayPalPayLogic payPalPayLogic = new PayPalPayLogic(activity);
            // productInfo's channel becomes the order's product_id, and its params are merged into
            // the order as custom info.
            payPalPayLogic.startPayPal(productInfo.getAppId(), productInfo.getChannel(), productInfo.getParams());
        }
    }

    public void setOrderInfo(PayBottomSheet.Builder orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

}
