/*
 * Shows a centered tip with a title, a keep-watching button and a close button, and reports the
 * user's choice to a DialogActionListener. The constructor first inflates and fills the view
 * through onCreateView, then wires the click handlers in setUiBeforShow. That order matters
 * because the button fields are assigned only during inflation. The setters only store text, and
 * applyTitle and applyButtonTexts copy it into the views when onCreateView runs. The back key can
 * cancel the dialog, but a touch outside it cannot.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.util.DensityUtil;
import com.flyco.dialog.widget.base.BaseDialog;

import app.common.ColorIds;
import app.base.common.DialogLayoutIds;
import app.base.common.ViewIds;

/**
 * @description 奖励广告返回或关闭时的奖励提示
 */
public class RewardTipDialog extends BaseDialog<RewardTipDialog> implements View.OnClickListener {
    /**
     * For the two button texts, an empty string keeps the label from the layout; the title is
     * written to its view even when it is empty.
     */
    private String titleText = "";
    private String keepWatchText = "";
    private String closeText = "";
    /**
     * When false, onCreateView hides both the close button and the divider.
     */
    private boolean showCloseButton = true;
    private Context context;
    /**
     * Receives the button callbacks and must be non-null before any click, because onClick calls
     * it without a check.
     */
    private DialogActionListener listener;
    private TextView titleView;
    private View divider;
    private TextView keepWatchButton;
    private TextView closeButton;

    public RewardTipDialog(Context context, DialogActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        onCreateView();
        setUiBeforShow();
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }


    @Override
    public void onClick(View view) {
        // The listener runs before dismiss, so its handler sees the dialog still showing; clicks
        // on any other view are ignored.
        int id = view.getId();
        if (id == ViewIds.keepWatchButton) {
            listener.onKeepWatching();
            dismiss();
        } else if (id == ViewIds.closeButton) {
            listener.onClose();
            dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(context, DialogLayoutIds.rewardTipDialog, null);
        // In landscape the root layout is fixed at 500 dp wide, converted to pixels for the
        // current density; portrait keeps the width from the layout.
        if (GlobalApplication.isLandscape()) {
            RelativeLayout rl = inflate.findViewById(ViewIds.rootLayout);
            ViewGroup.LayoutParams lp = rl.getLayoutParams();

            lp.width = DensityUtil.dp2px(getContext(), 500.0F);
        }
        titleView = inflate.findViewById(ViewIds.title);
        keepWatchButton = inflate.findViewById(ViewIds.keepWatchButton);
        closeButton = inflate.findViewById(ViewIds.closeButton);
        LinearLayout ll_pop_container = inflate.findViewById(ViewIds.popContainer);
        divider = inflate.findViewById(ViewIds.divider);

        if (!showCloseButton) {
            closeButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // These read the fields at this moment, so text set later is not shown unless onCreateView
        // runs again.
        applyTitle();
        applyButtonTexts();
        applyWindowStyle();

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Needs keepWatchButton and closeButton from onCreateView; if called before it, both would
        // still be null.
        keepWatchButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void applyButtonTexts() {
        if (!keepWatchText.isEmpty()) {
            keepWatchButton.setText(keepWatchText);
        }
        if (!closeText.isEmpty()) {
            closeButton.setText(closeText);
        }

        TextPaint tp = new TextPaint();
    }

    private void applyTitle() {
        titleView.setText(titleText);
    }

    private void applyWindowStyle() {
        Window window = getWindow();
        // Same window setup as the progress dialog: centered, no decor padding, full-size, with
        // the module's dialog background color.
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(ColorIds.dialogBackgroundColor)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public RewardTipDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public RewardTipDialog setCloseText(String closeText) {
        this.closeText = closeText;
        return this;
    }

    public RewardTipDialog setKeepWatchText(String keepWatchText) {
        this.keepWatchText = keepWatchText;
        return this;
    }
}
