/*
 * Shows a dialog docked to the bottom of the screen, at full screen width and a fixed 200dp
 * height, with a slide animation style and a custom background. The layout is data-bound, and the
 * dialog puts itself into the binding's view variable. Because of that, the layout can route
 * clicks to onDismissClick, onCancelClick and onConfirmClick. Confirm and cancel only forward to
 * the BottomDialogListener set through setListener. Dismissing is a separate handler.
 */
package com.pelnemex.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.main.BindingVariables;
import com.pelnemex.main.DrawableResourceIds;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.StyleIds;
import com.pelnemex.main.databinding.MainDialogBottomLayoutBinding;

/**
 * <pre>
 *     desc   : 底部dialog
 * </pre>
 */
public class BottomDialog extends Dialog {
    private final Context context;

    private BottomDialogListener listener;

    private MainDialogBottomLayoutBinding binding;

    public BottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * The binding's view variable is this dialog, so this dismisses the dialog itself. It does
     * nothing before onCreate has built the binding.
     */
    public void onDismissClick(View view) {
        if (binding != null) {
            binding.getView().dismiss();
        }
    }

    /**
     * This handler does not dismiss the dialog. With no listener set, the click is ignored.
     */
    public void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void setListener(BottomDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(StyleIds.bottom_dialog_anim);
        window.setBackgroundDrawableResource(DrawableResourceIds.bottom_dialog_bg);

        // The window attributes are applied before setContentView, giving the dialog full screen
        // width and a fixed height of 200dp.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtil.getScreenWidth(context);
        lp.height = DensityUtil.dp2px(getContext(), 200);
        getWindow().setAttributes(lp);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.main_dialog_bottom_layout, null, false);
        binding.setVariable(BindingVariables.view, this);
        setContentView(binding.getRoot());
        binding.getView().setCanceledOnTouchOutside(true);
    }


    public interface BottomDialogListener {
        void onConfirm();

        void onCancel();
    }
}
