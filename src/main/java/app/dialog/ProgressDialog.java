/*
 * Shows a full-window loading dialog with a tinted spinner and one line of text, which the user
 * cannot cancel. The constructor builds the view itself by calling onCreateView. That call
 * inflates the layout, tints the progress bar, copies the current message into the text view and
 * styles the window. setLoadingMessage only stores the text, so the text reaches the screen only
 * when onCreateView runs again.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;

import app.common.ColorIds;
import app.base.common.DialogLayoutIds;
import app.base.common.ViewIds;

/**
 * @description 加载dialog
 * 功能：1、显示加载文本 2、显示旋转的加载动画
 */
public class ProgressDialog extends BaseDialog<RewardTipDialog> {


    /**
     * Text for messageView; it is null until setLoadingMessage is called, and only updateMessage
     * copies it to the view.
     */
    private String message;
    private TextView messageView;
    private ProgressBar progressBar;

    public ProgressDialog(Context mContext) {
        super(mContext);
        // mContext must be set before onCreateView, because inflation and both color lookups read
        // it.
        this.mContext = mContext;
        onCreateView();
        // 加载过程中，任何操作都无效
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void setUiBeforShow() {
    }

    /**
     * 更新dialog的加载文本
     */
    private void updateMessage(){
        messageView.setText(message);
    }

    /**
     * 设置window样式
     */
    private void applyWindowStyle() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Removing the decor padding and using MATCH_PARENT in both directions makes the colored
        // background fill the whole window behind the centered content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(ColorIds.dialogBackgroundColor)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public ProgressDialog setLoadingMessage(String message){
        this.message = message;
        return this;
    }
    @Override
    public View onCreateView() {
        @SuppressLint("InflateParams") View inflate = View.inflate(mContext, DialogLayoutIds.progressDialog, null);
        progressBar = inflate.findViewById(ViewIds.progressBar);
        messageView = inflate.findViewById(ViewIds.message);

        // SRC_IN replaces the spinner drawable's color with the tint and keeps the drawable's
        // alpha shape.
        progressBar.getIndeterminateDrawable().
                setColorFilter(mContext.getResources().getColor(ColorIds.progressTintColor),
                        PorterDuff.Mode.SRC_IN);
        updateMessage();
        applyWindowStyle();
        return inflate;
    }
}
