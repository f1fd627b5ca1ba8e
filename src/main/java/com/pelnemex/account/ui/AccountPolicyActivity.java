/*
 * Shows a titled web page on a screen built from the account-policy binding. The title and URL
 * arrive as intent extras under TITLE_KEY and URL_KEY. initVariables must run before initView and
 * initData, because both read mTitle and mUrl. The back icon and the back key both finish the
 * activity.
 */
package com.pelnemex.account.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnemex.account.databinding.WxaccountActivityAccountPolicyBinding;
import com.pelnemex.mvvmframework.BaseViewBindingActivity;
import com.pelnemex.mvvmframework.util.StatusBarUtil;

import app.account.res.StringRes;

import org.jetbrains.annotations.NotNull;

public class AccountPolicyActivity extends BaseViewBindingActivity<WxaccountActivityAccountPolicyBinding> {

    public static final String TITLE_KEY = "title_key";
    public static final String URL_KEY = "url_key";
    private String mTitle;
    private String mUrl;

    private View.OnClickListener leftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishWithAnimation();
        }
    };

    /**
     * Calls finish alone; the back icon and onBackPressed both route through here, so closing
     * behaviour changes in one place.
     */
    private void finishWithAnimation() {
        finish();
    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData() {
        // mUrl comes from getStringExtra and is null when the intent had no such extra.
        viewBinding.fwvWebView.loadUrl(mUrl);
    }

    @Override
    public void initVariables(@NotNull Intent intent) {
        mTitle = intent.getStringExtra(TITLE_KEY);
        mUrl = intent.getStringExtra(URL_KEY);
    }

    @Override
    public void initView() {
        viewBinding.ivLeft.setOnClickListener(leftListener);
        // INVISIBLE rather than GONE keeps the right text view's space in the title bar layout.
        viewBinding.tvRight.setVisibility(View.INVISIBLE);
        viewBinding.tvTitle.setVisibility(View.VISIBLE);
        viewBinding.tvTitle.setText(mTitle);

        // Installing a client makes links load inside this WebView and routes SSL errors to the
        // handler below.
        viewBinding.fwvWebView.setWebViewClient(new PolicyWebViewClient());
    }

    @Override
    public void initViewModel() {
    }

    @Override
    public boolean isFitSystem() {
        return true;
    }

    @Override
    public boolean isStatusBarDark() {
        return true;
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen at once; the WebView's page history is not consulted.
        finishWithAnimation();
    }


    public class PolicyWebViewClient extends WebViewClient {
        public PolicyWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                       SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AccountPolicyActivity.this);
            builder.setMessage("SSL Certificate Verification Failed");
            builder.setPositiveButton(StringRes.confirm,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // 关闭提示
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton(StringRes.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // 取消连接
                            handler.cancel();
                        }
                    });
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Only the release of the back key acts, so one press does not cancel twice.
                    // Other keys return false and keep their default handling.
                    if ((event.getAction() == KeyEvent.ACTION_UP)
                            && (keyCode == KeyEvent.KEYCODE_BACK)) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();

            // The load is cancelled right after the dialog is shown, without waiting for a button.
            // The page therefore stays unloaded whichever button is pressed, and the buttons only
            // close the dialog or cancel again.
            handler.cancel();// Android默认的处理方式

        }
    }

}
