/*
 * Modal loading dialog built on the binding. By default it cannot be cancelled by back press or
 * outside touch, and it offers an optional cancel button that dismisses it and then notifies a
 * registered listener. The ProgressDialog methods each forward to the matching Dialog method.
 * setLoadingInfo chooses which parts are visible, and setProgress shows a percentage line only
 * while the dialog is on screen.
 */
package com.pelnemex.mvvmframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnemex.mvvmframework.MvvmStyleRes;
import com.pelnemex.mvvmframework.databinding.MvvmLoadingDialogBinding;

import org.jetbrains.annotations.NotNull;

/**
 * 自定义Loading Dialog
 */
public class LoadingDialog2 extends Dialog implements ProgressDialog {

    private MvvmLoadingDialogBinding binding;

    public LoadingDialog2(Context context) {
        this(context, MvvmStyleRes.loadingDialogStyle);
    }

    private LoadingDialog2(Context context, int themeResId) {
        super(context, themeResId);
        // The binding is inflated before setContentView and kept in a field, so every later setter
        // works on these same views.
        binding = MvvmLoadingDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.tvCancel.setOnClickListener(this::onCancelClicked);
    }

    private LoadingDialog.CancelListener cancelListener;

    /**
     * Dismisses before calling the listener; with no listener set, the click only dismisses.
     */
    private void onCancelClicked(View v) {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @Override
    public void show2() {
        show();
    }

    @Override
    public boolean isShowing2() {
        return isShowing();
    }

    @Override
    public void dismiss2() {
        dismiss();
    }

    @Override
    public void setCancelable2(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setCancelListener(@NotNull LoadingDialog.CancelListener listener) {
        cancelListener = listener;
    }

    /**
     * Hides the text when info is empty and always hides the progress line, so a percentage left
     * from an earlier use is cleared.
     */
    public void setLoadingInfo(String info, boolean isShowIcon, boolean isShowCancel) {
        binding.tv.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
        binding.tv.setText(info);
        binding.progressBar.setVisibility(isShowIcon ? View.VISIBLE : View.GONE);
        binding.tvCancel.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        binding.tvContent.setVisibility(View.GONE);
    }

    @Override
    public void setProgress(float progress) {
        // Calls made before the dialog is shown are dropped.
        if (!isShowing()) {
            return;
        }
        binding.tvContent.setVisibility(View.VISIBLE);
        // No scaling is applied, so 42.5 shows "42.5%" and 0.5 shows "0.5%".
        binding.tvContent.setText(progress + "%");
    }
}
