/*
 * Collects a contact and a message, checks that both are non-blank, and sends them through
 * FeedbackApi on the short thread pool. When the log box is ticked it uses the upload that carries
 * a file. The result is posted back to the main handler, which shows a toast and closes the page
 * only on success, so a failed send keeps the typed text for another try.
 */
package com.pelnemex.mine.page.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.common.HandlerUtil;
import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.business.utils.AppStorageUtil;
import com.pelnemex.common.date.DateShowUtil;
import com.pelnemex.common.util.ToastUtil;
import com.pelnemex.mine.MineResIds;
import com.pelnemex.support.api.FeedbackApi;

import java.io.File;

/**
 * Feedback: contact and text go to the support server, with today's log file attached when the
 * user ticks it (FeedbackApi runs on a worker thread).
 */
@Route(path = "/mine/feedbackPage")
public class FeedbackActivity extends AppCompatActivity {
    private EditText etContact;
    private EditText etContent;
    private CheckBox cbLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MineResIds.layoutFeedback);
        findViewById(MineResIds.back).setOnClickListener(v -> finish());
        etContact = findViewById(MineResIds.etContact);
        etContent = findViewById(MineResIds.etContent);
        cbLog = findViewById(MineResIds.cbLog);
        findViewById(MineResIds.tvSubmit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String contact = etContact.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // Both fields are trimmed first, so input of spaces only counts as empty and no request is
        // made.
        if (TextUtils.isEmpty(contact) || TextUtils.isEmpty(content)) {
            ToastUtil.showSafe(this, MineResIds.stringFeedbackEmpty);
            return;
        }
        // The checkbox is read on the UI thread before the task is handed off, so the worker
        // touches no views.
        boolean withLog = cbLog.isChecked();
        // The API gets the application context rather than this activity.
        FeedbackApi feedbackApi = new FeedbackApi(getApplicationContext());
        ThreadManager.getShortPool().execute(() -> {
            // The send blocks the pool thread; its boolean return alone decides which toast
            // appears and whether the page closes.
            boolean sent = withLog
                    ? feedbackApi.postFeedbackWithFile(contact, content, logFile().getPath())
                    : feedbackApi.postFeedback(contact, content);
            // The toast and finish have to run on the main thread, hence the post back through the
            // main handler.
            HandlerUtil.getMainHandler().post(() -> {
                ToastUtil.showSafe(this, sent ? MineResIds.stringFeedbackSent : MineResIds.stringFeedbackFailed);
                if (sent) {
                    finish();
                }
            });
        });
    }

    /**
     * The running log CommonBusinessApplication writes: log dir/yyyy-MM-dd/running_log.txt.
     */
    private static File logFile() {
        // The directory name comes from DateShowUtil.getToday(), so only the current day's log is
        // attached.
        return new File(AppStorageUtil.LOG_DIR + File.separator + DateShowUtil.getToday(), "running_log.txt");
    }
}
