/*
 * Builds a full-screen, non-cancellable privacy and terms dialog as a DialogFragment. After
 * inflating its data-bound layout, it finds the terms-of-service and privacy-policy titles inside
 * the body text. Each found title is made bold, recoloured and clickable, and a click routes to
 * the in-app web page with that title and a fixed page address. Back press and outside touches are
 * disabled, so the dialog closes only through the agree and disagree buttons. Those buttons only
 * call the PolicyDialogListener, which decides what happens next.
 */
package com.pelnemex.main.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.main.ColorIds;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.StringIds;
import com.pelnemex.main.databinding.FragmentPolicyDialogBinding;
import app.router.RouterHelper;

/**
 * <pre>
 *     desc   : 隐私权的dialog
 * </pre>
 */
public class PolicyDialog extends DialogFragment {
    private FragmentPolicyDialogBinding binding;

    private PolicyDialogListener listener;

    /**
     * This runs from onActivityCreated, after the dialog and its window exist. Zero decor padding,
     * a transparent background and MATCH_PARENT size let the inflated layout cover the whole
     * screen with no window frame around it.
     */
    private void configureWindow() {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initView() {
        // On large screens the content box is fixed at 370dp wide. Otherwise the layout's own
        // width is kept.
        if (GlobalApplication.isLargeScreen) {
            binding.llContent.getLayoutParams().width = DensityUtil.dp2px(getContext(), 370);
        }

        String contentText = binding.tvContent.getText().toString();
        String title1 = getContext().getString(StringIds.terms_of_service);
        // lastIndexOf means only the last occurrence of each title gets spans. If a title is
        // missing from the body text, the index is -1 and its block is skipped.
        int startIndex1 = contentText.lastIndexOf(title1);

        String title2 = getContext().getString(StringIds.privacy_policy);
        int startIndex2 = contentText.lastIndexOf(title2);
        SpannableString spannableString = new SpannableString(contentText);

        if (startIndex1 != -1) {
            // Bold, colour and click spans all cover the same range, from the start index to the
            // start index plus the title length.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex1, startIndex1 + title1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(ColorIds.policy_highlight)), startIndex1, startIndex1 + title1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The web page route receives the localized title and a fixed address through
                    // the title_key and url_key extras.
                    Bundle bundle = new Bundle();
                    bundle.putString("title_key", title1);
                    bundle.putString("url_key", "https://www.vendor.example/terms");
                    RouterHelper.navigateWithBundle("/mine/webPage", bundle);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // This paints the link in the policy_link colour with no underline, replacing
                    // ClickableSpan's default underlined link style.
                    ds.setColor(getResources().getColor(ColorIds.policy_link));
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan, startIndex1, startIndex1 + title1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (startIndex2 != -1) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex2, startIndex2 + title2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(ColorIds.policy_highlight)), startIndex2, startIndex2 + title2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title_key", title2);
                    bundle.putString("url_key", "https://www.vendor.example/privacy");
                    RouterHelper.navigateWithBundle("/mine/webPage", bundle);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(ColorIds.policy_link));
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan, startIndex2, startIndex2 + title2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod is required for ClickableSpans to receive taps. Setting the highlight
        // colour to white sets the background shown while a link is pressed.
        binding.tvContent.setText(spannableString);
        binding.tvContent.setHighlightColor(Color.WHITE);
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        binding.tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, both buttons do nothing, and the dialog cannot be closed
                // any other way.
                if (listener != null) {
                    listener.onDisagreeClick(v);
                }
            }
        });
        binding.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAgreeClick(v);
                }
            }
        });
    }

    public void setListener(PolicyDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // setStyle is called before super.onActivityCreated, and configureWindow after it, so the
        // window already exists when it is adjusted.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        super.onActivityCreated(savedInstanceState);
        configureWindow();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_policy_dialog, container, false);

        // initView reads binding views, so it must run after the inflate above.
        initView();
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false); // 触碰屏幕盲区是否关闭
        // This is the fragment-level flag that DialogFragment applies to its dialog. Together with
        // the dialog calls above, it blocks both back press and outside touches.
        setCancelable(false); // 是否可以点击返回键退出
        return binding.getRoot();
    }


    public interface PolicyDialogListener {
        void onAgreeClick(View v);

        void onDisagreeClick(View v);
    }
}
