/*
 * Holds the terms and privacy URLs and turns the policy string resource into TextView text with
 * two clickable links. applyPolicyText removes the '#' markers and places a ClickableSpan over
 * each marked segment. Each span's click goes through openPolicyPage, which starts
 * AccountPolicyActivity with the segment text as title. The URL getters run at click time, so a
 * setter call after the text is applied still changes where a link goes.
 */
package app.account.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.account.ui.AccountPolicyActivity;

import app.base.ColorRes;
import app.base.StringRes;

public class PolicyLinks {

    /**
     * Changed only through the deprecated setters below; one value is shared by every caller in
     * the process.
     */
    private static String termsUrl = "https://www.vendor.example/terms?isapp=1&nocache=1";
    private static String privacyUrl = "https://www.vendor.example/privacy?isapp=1";


    public static String getTermsUrl() {
        return termsUrl;
    }

    public static String getPrivacyUrl() {
        return privacyUrl;
    }

    public static void applyPolicyText(Activity target, TextView textView) {
        String policyText = target.getResources().getString(StringRes.POLICY_TEXT);
        textView.setTextColor(Color.parseColor("#999999"));
        // The text marks the terms link and the privacy link with '#'
        String[] temp = policyText.split("#");
        // Fewer than four pieces means there are not enough markers for both links. The method
        // returns with the text unchanged, although the color was already set above.
        if (temp.length < 4) {
            return;
        }
        // Removes the first four '#' characters one at a time; '#' has no special meaning in a
        // regex, so each replaceFirst call removes one literal character.
        String text = policyText.replaceFirst("#", "")
                .replaceFirst("#", "")
                .replaceFirst("#", "")
                .replaceFirst("#", "");
        // Offsets are positions in the marker-free text. For example, "Read #Terms# and #Privacy#"
        // splits into "Read ", "Terms", " and ", "Privacy", so terms spans 5..10 and privacy spans
        // 15..22 of "Read Terms and Privacy".
        int termsStart = temp[0].length();
        int termsEnd = termsStart + temp[1].length();
        int privacyStart = termsEnd + temp[2].length();
        int privacyEnd = privacyStart + temp[3].length();
        // Keeps the privacy span end within the text so setSpan never gets an end past the last
        // character.
        privacyEnd = privacyEnd > text.length() ? text.length() : privacyEnd;
        int linkColor = target.getResources().getColor(ColorRes.LINK_COLOR);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The opened page's title is the link's own visible text.
                openPolicyPage(target, temp[1], getTermsUrl());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
                textView.postInvalidate();
            }
        }, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openPolicyPage(target, temp[3], getPrivacyUrl());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
                textView.postInvalidate();
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        // Without LinkMovementMethod, taps on the TextView would not reach the spans' onClick
        // methods.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Deprecated
    public static void setPrivacyUrl(String url) {
        privacyUrl = url;
    }

    @Deprecated
    public static void setTermsUrl(String url) {
        termsUrl = url;
    }

    /**
     * The activity receives its title and URL through the "title_key" and "url_key" extras.
     */
    public static void openPolicyPage(Activity target, String title, String url) {
        Intent policyIntent = new Intent(target, AccountPolicyActivity.class);
        policyIntent.putExtra("title_key", title);
        policyIntent.putExtra("url_key", url);
        target.startActivity(policyIntent);
    }
}
