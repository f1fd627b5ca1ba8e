/*
 * Shows one widget template, passed in the intent as "widget_template_key", as a vertical list of
 * rows: optional lock-screen and home wallpapers followed by four component sizes. initData builds
 * the rows, and initViewObservable, which needs those rows, binds them and handles taps. Wallpaper
 * rows set the wallpaper under a loading dialog and report the callback's message, while size rows
 * ask the launcher to pin the matching widget provider. A process-wide ObservableAppInfo observer
 * is registered in initViewObservable and removed in onDestroy; it closes the dialog and may show
 * a message posted by AddWidgetReceiver. Messages appear in an in-layout text view that fades in,
 * stays three seconds and fades out.
 */
package com.pelnemex.works.page.widgetdetail;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.api.bean.WidgetTemplate;
import com.pelnemex.baselib.appwidget.large.LargeWidget;
import com.pelnemex.baselib.appwidget.medium.MediumWidget;
import com.pelnemex.baselib.appwidget.receiver.AddWidgetReceiver;
import com.pelnemex.works.appwidget.small.SmallWidget;
import com.pelnemex.works.appwidget.small2.Small2Widget1;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.works.BindingLayoutIds;
import com.pelnemex.works.R;
import com.pelnemex.works.adapter.WidgetDetailAdapter;
import com.pelnemex.works.databinding.WorksActivityWidgetDetailBinding;
import com.pelnemex.works.detail.WidgetDetailItem;
import app.wallpaper.WallpaperHelper;
import app.state.ObservableAppInfo;
import app.router.RouterHelper;
import app.dialog.ProgressDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

@Route(path = "/works/widgetDetailPage")
public class WidgetDetailActivity extends BaseActivity<WorksActivityWidgetDetailBinding, BaseViewModel> {
    /**
     * Created only when a template is present, and stays null otherwise.
     */
    WidgetDetailAdapter adapter;
    WidgetTemplate widgetTemplate;
    /**
     * Rows in display order; their type codes decide what the click handler below does.
     */
    List<WidgetDetailItem> detailItems;
    /**
     * Main-thread handler that runs the delayed fade-outs of the toast view.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the most recently shown dialog, because showLoading replaces this reference on
     * every call and dismissLoading reaches only that one.
     */
    ProgressDialog loadingDialog;
    Observer appInfoObserver;

    /**
     * Does nothing when no dialog was ever shown or the latest one is already closed, so the
     * callbacks and onResume can call it at any time.
     */
    private void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds a new dialog on every call rather than reusing the previous one.
     */
    private void showLoading(String title) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setLoadingMessage(title);
        loadingDialog = dialog;
        loadingDialog.show();
    }

    /**
     * runOnUiThread runs the task at once when already on the main thread and posts it there
     * otherwise, so the wallpaper callback and the observer can report from whichever thread
     * invokes them.
     */
    private void postToast(String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(content);
            }
        });
    }

    /**
     * Flags whether the current toast's fade-in has ended; showToast resets it to 0, so it covers
     * one cycle per call.
     */
    int toastShown = 0;

    /**
     * Timeline for one call: tvToast goes from alpha 0 to 1 over 0–500 ms, the end listener posts
     * reverse() 3000 ms later, and the view fades back to 0 from 3500 ms to 4000 ms. The listener
     * is attached after start(), and the end event still reaches it because it fires later.
     */
    private void showToast(String content) {
        binding.tvToast.setText(content);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.tvToast, "alpha", 0f, 1f);
        alphaAnimator.setDuration(500);
        alphaAnimator.start();
        toastShown = 0;
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the fade-in end schedules the fade-out, not the reversed run
                if (toastShown == 0) {
                    // Setting the flag before posting means that the end event of the reversed run
                    // sees 1 and schedules nothing more.
                    toastShown++;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            alphaAnimator.reverse();
                        }
                    }, 3000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Null when the extra is missing, which leaves detailItems empty and makes
        // initViewObservable skip everything but the back button.
        widgetTemplate = getIntent().getParcelableExtra("widget_template_key");
        detailItems = new ArrayList<>();
        // Example: a template with only a home wallpaper URL gives five rows with types -2, 0, 1,
        // 2, 3, and one with both URLs gives six, lock screen first. The four size rows are added
        // whether or not their URLs are empty.
        if (widgetTemplate != null) {
            // The type codes drive the click handling: -1 is the lock-screen wallpaper, -2 the
            // home wallpaper, and 0 to 3 are component sizes, which ask the launcher to pin one.
            if (!TextUtils.isEmpty(widgetTemplate.getLockscreen_url())) {
                detailItems.add(new WidgetDetailItem(widgetTemplate.getLockscreen_url(), getString(R.string.lock_set_wallpaper), -1));
            }
            if (!TextUtils.isEmpty(widgetTemplate.getWallpaper_url())) {
                detailItems.add(new WidgetDetailItem(widgetTemplate.getWallpaper_url(), getString(R.string.home_set_wallpaper), -2));
            }
            detailItems.add(new WidgetDetailItem(widgetTemplate.getComponent_large_url(), getString(R.string.component_large), 0));
            detailItems.add(new WidgetDetailItem(widgetTemplate.getComponent_medium_url(), getString(R.string.component_medium), 1));
            detailItems.add(new WidgetDetailItem(widgetTemplate.getComponent_small_url(), getString(R.string.component_small), 2));
            detailItems.add(new WidgetDetailItem(widgetTemplate.getComponent_small_two_url(), getString(R.string.component_small_2_x_2), 3));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading dialog left open whenever the page returns to the foreground.
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        if (appInfoObserver != null) {
            // The singleton outlives this activity, so unregistering here stops it from holding
            // the destroyed page and calling into it.
            ObservableAppInfo.getInstance().deleteObserver(appInfoObserver);
            appInfoObserver = null;
        }
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return BindingLayoutIds.works_activity_widget_detail;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a template only the back button is wired, and the list, tutorial link, click
        // handling and observer are all skipped.
        if (widgetTemplate == null) {
            return;
        }
        binding.tvTitle.setText(widgetTemplate.getTitle());
        // Uses the rows that initData built, so initData must have run before this method.
        adapter = new WidgetDetailAdapter(detailItems);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.tvTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                RouterHelper.navigateWithBundle("/works/tutorialPage", bundle);
            }
        });
        Logger.e("WidgetDetailActivity", Build.BRAND);
        // Taps arrive only from each row's cs_parent view, through the child-click listener below
        // rather than a whole-item click.
        adapter.addChildClickViewIds(R.id.cs_parent);
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                WidgetDetailItem item = (WidgetDetailItem) adapter.getData().get(position);
                Logger.d("WidgetDetailActivity", "view:" + view.getId());
                if (item.getType() == -1) {
                    showLoading(getString(R.string.setting_wallpaper));
                    // The second argument is 1 for the lock-screen row here and 0 for the home row
                    // below. Both paths close the dialog and show the callback's message, whether
                    // or not success is true.
                    WallpaperHelper.setWallpaperFromCache(WidgetDetailActivity.this, 1, item.getImageUrl(), new WallpaperHelper.WallpaperCallback() {
                        @Override
                        public void onResult(boolean success, String msg) {
                            dismissLoading();
                            postToast(msg);
                        }
                    });
                } else if (item.getType() == -2) {
                    showLoading(getString(R.string.setting_wallpaper));
                    WallpaperHelper.setWallpaperFromCache(WidgetDetailActivity.this, 0, item.getImageUrl(), new WallpaperHelper.WallpaperCallback() {
                        @Override
                        public void onResult(boolean success, String msg) {
                            dismissLoading();
                            postToast(msg);
                        }
                    });
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Component sizes 0-3: the launcher's pin prompt (API 26+); AddWidgetReceiver answers a placed widget.
                    Class<?>[] providers = {LargeWidget.class, MediumWidget.class, SmallWidget.class, Small2Widget1.class};
                    // The provider array index equals the row type, so type 2 selects SmallWidget.
                    // The type is also the PendingIntent request code, so each size keeps its own
                    // broadcast, and FLAG_UPDATE_CURRENT refreshes its "appWidgetType" extra when
                    // the same size is requested again.
                    Intent added = new Intent(WidgetDetailActivity.this, AddWidgetReceiver.class).putExtra("appWidgetType", item.getType());
                    // Below API 26 this branch is skipped, so tapping a size row has no effect
                    // there. The null argument passes no extra options to the pin request.
                    AppWidgetManager.getInstance(WidgetDetailActivity.this).requestPinAppWidget(new ComponentName(WidgetDetailActivity.this, providers[item.getType()]), null,
                            PendingIntent.getBroadcast(WidgetDetailActivity.this, item.getType(), added, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
                }
            }
        });

        // The observer is added to a process-wide singleton and removed in onDestroy(). The
        // isFinishing() check makes it return early while the page is closing.
        appInfoObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (isFinishing()) return;
                // Any notification on the singleton closes the loading dialog, including ones not
                // sent by AddWidgetReceiver.
                dismissLoading();
                // On devices whose Build.BRAND is "samsung", the dialog is still closed but no
                // message is shown.
                if ("samsung".equals(Build.BRAND)) return;
                // Only notifications whose first value is AddWidgetReceiver's simple class name
                // produce a message, and the second value is the text shown.
                if (ObservableAppInfo.getInstance().getFirstValue().equals(AddWidgetReceiver.class.getSimpleName())) {
                    postToast(ObservableAppInfo.getInstance().getSecondValue());
                }
            }
        };
        ObservableAppInfo.getInstance().addObserver(appInfoObserver);
    }
}
