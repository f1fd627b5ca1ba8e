/*
 * Shows one web page, such as a user agreement, inside a FixedWebView under a title bar. onCreate
 * reads the title and URL from the intent and binds the views. initView installs
 * PolicyWebViewClient, and loadPage then loads the URL, so the client is in place before the first
 * page events. The client shows the progress bar while a page loads and hides it when loading
 * finishes. On an SSL error it builds a dialog whose buttons call proceed or cancel on the error
 * handler.
 */
package com.pelnemex.account.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnemex.common.widget.FixedWebView;

import lib.core.account.R;
import lib.core.account.ui.util.ActivityHelper;
import lib.core.account.ui.util.StatusBarHelper;
import lib.core.account.ui.view.TitleBarBinding;

/**
 * 用户协议界面
 */
public class AccountPolicyActivity extends AppCompatActivity {

    private TitleBarBinding binding;

    private String title;
    private String url;
    private ProgressBar progressBar;
    private FixedWebView webView;
    /**
     * Holds this activity so the inner client can build its AlertDialog with an activity context.
     */
    private Activity activity;

    public AccountPolicyActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_policy);
        readIntentExtras();
        View rootView = findViewById(R.id.title_layout);
        // Assigned before initView creates the client that reads it.
        activity = this;
        binding = TitleBarBinding.bind(rootView);
        webView = (FixedWebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        initView();
        // Called after initView, so the WebViewClient is already set when loading starts.
        loadPage();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Either extra can be null when the caller omits it; a null title gives the title view
            // empty text.
            title = intent.getStringExtra("title_key");
            url = intent.getStringExtra("url_key");
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    // 返回箭头的点击事件
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goBack();
        }
    };

    private void goBack() {
        ActivityHelper.finishActivity(this);
    }


    private void initView() {
        StatusBarHelper.setStatusBar(this, true);
        // 返回
        binding.backView.setOnClickListener(backClickListener);
        // 标题
        binding.actionText.setVisibility(View.INVISIBLE);
        binding.titleText.setVisibility(View.VISIBLE);
        binding.titleText.setText(title);
        // 用户协议
        webView.setWebViewClient(new PolicyWebViewClient());
    }

    private void loadPage() {
        webView.loadUrl(url);
    }

    public class PolicyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar when a page finishes; the next navigation shows it again in
            // onPageStarted.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Built on the stored activity, since a dialog needs an activity context.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.account_ssl_error);
            builder.setPositiveButton(R.string.account_continue, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton(R.string.account_cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Only the key-up of Back cancels, so the down and up events of one press do
                    // not both act; returning true consumes the key.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
            handler.cancel();
        }
    }

}
