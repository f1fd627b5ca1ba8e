/*
 * Lists the user's stored widgets of one size from WidgetDatabase, with the size chosen by the
 * "widget_size_key" extra (default 2), and reloads them on every resume. Tapping an entry passes
 * it to WidgetUpdater.addWidget, starts UpdateWidgetService, shows a message and half a second
 * later opens the home screen. On API 23 and above, an entry whose type is not 1 first needs the
 * app exempted from battery optimization. The system request for that exemption is the one case in
 * which onPause keeps the page open; every other trip away from the page finishes the activity.
 * Back navigation goes to the main page with both tab extras set to 0.
 */
package com.pelnemex.works.page.widgetlist;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.baselib.appwidget.service.UpdateWidgetService;
import com.pelnemex.baselib.appwidget.store.WidgetUpdater;
import com.pelnemex.baselib.database.manager.WidgetDatabase;
import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.baselib.util.RoundBackgroundDrawable;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.works.BindingLayoutIds;
import com.pelnemex.works.R;
import com.pelnemex.works.databinding.WorksActivityAddWidgetListBinding;
import com.pelnemex.works.adapter.AddWidgetAdapter;
import app.router.RouterHelper;
import app.wallpaper.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.ToastUtils;

@Route(path = "/works/widgetAddListPage")
public class AddWidgetListActivity extends BaseActivity<WorksActivityAddWidgetListBinding, BaseViewModel> {
    private AddWidgetAdapter adapter;
    /**
     * Starts as an empty list so that refreshView has something to clear. initViewObservable then
     * swaps in the database's list and gives that same object to the adapter, and refreshView
     * later refills it in place.
     */
    private List<WidgetNew> widgets = new ArrayList<>();
    /**
     * Size code: 0 is large, 1 is medium, and 2 and 3 are both small. Any other value leaves the
     * title unset and the list empty.
     */
    private int widgetSize;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The entry tapped last; onPause reads it to decide whether to keep the page open.
     */
    private WidgetNew selectedWidget;

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to 2, the small size.
            widgetSize = intent.getIntExtra("widget_size_key", 2);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Only the size changes here; the onResume that follows reloads the list for it
            // through refreshView.
            widgetSize = intent.getIntExtra("widget_size_key", 2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the list show widgets saved or removed while the page
        // was away. It relies on the adapter already created by initViewObservable.
        refreshView();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onPause() {
        super.onPause();
        // The page stays open only while a tapped entry of a type other than 1 still lacks the
        // exemption, that is, during the prompt opened by requestIgnoreBatteryOptimizations, so
        // onActivityResult can run afterwards. Any other pause, such as the home screen opened by
        // goHome or the main page opened by the add button, finishes the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && needsBatteryOptimizationRequest()) {
            return;
        }
        finish();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return BindingLayoutIds.works_activity_add_widget_list;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        Logger.d("AddWidgetListActivity-", "initViewObservable :" + widgetSize);
        // Title and list are chosen by size code; for example, widgetSize 3 shows the small title
        // and getSmallWidgets(), the same as 2.
        switch (widgetSize) {
            case 2:
            case 3:
                binding.tvTitle.setText(String.format(getString(R.string.add_widget_title), getString(R.string.small_component)));
                widgets = WidgetDatabase.getInstance(this).getSmallWidgets();
                break;
            case 1:
                binding.tvTitle.setText(String.format(getString(R.string.add_widget_title), getString(R.string.component_medium)));
                widgets = WidgetDatabase.getInstance(this).getMediumWidgets();
                break;
            case 0:
                binding.tvTitle.setText(String.format(getString(R.string.add_widget_title), getString(R.string.component_large)));
                widgets = WidgetDatabase.getInstance(this).getLargeWidgets();
                break;
        }
        adapter = new AddWidgetAdapter(widgets);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Logger.d("AddWidgetListActivity-", "onItemClick :" + position);
                selectedWidget = (WidgetNew) adapter.getData().get(position);
                // Widgets other than type 1 need the app whitelisted from battery optimization
                if (selectedWidget.getType() != 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !isBatteryOptimizationIgnored()) {
                    requestIgnoreBatteryOptimizations();
                    return;
                }
                // Reached for type-1 entries, or once the exemption is in place; below API 23
                // every entry comes straight here.
                WidgetUpdater.addWidget(AddWidgetListActivity.this, selectedWidget);
                // The message is shown right away, without waiting for a result from addWidget.
                postToast("组件设置成功");
                UpdateWidgetService.startService();
                // The 500 ms delay lets the message start fading in before goHome opens the
                // launcher and finishes this page.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goHome();
                    }
                }, 500);
            }
        });
        // Draws a 1 dp divider between rows in the list_divider colour.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(this, 1.0f), getResources().getColor(R.color.list_divider));
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToMain();
            }
        });
        binding.tvAddWidgetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("tab_key", 0);
                bundle.putInt("tab_home_key", 0);
                // Unlike the back button, this path does not finish the page itself; the onPause
                // that follows does, as long as no battery prompt is pending.
                RouterHelper.navigateWithContext(AddWidgetListActivity.this, "/main/mainPage", bundle);
            }
        });
        // Corner radius, shadow blur and offsets are given in dp and converted to pixels. The
        // shadow falls 13 dp below the container with no horizontal shift.
        RoundBackgroundDrawable.Builder builder = new RoundBackgroundDrawable.Builder();
        builder.setRadius(DensityUtil.dp2px(this, 24.0f));
        builder.setShadowColor(getResources().getColor(R.color.add_widget_shadow));
        builder.setShadowRadius(DensityUtil.dp2px(this, 27.0f));
        builder.setShadowDx(DensityUtil.dp2px(this, 0.0f));
        builder.setShadowDy(DensityUtil.dp2px(this, 13.0f));
        RoundBackgroundDrawable background = builder.build();
        // The container is switched to a software layer before the drawable is set, so its
        // background is drawn without hardware acceleration.
        binding.flAddWidget.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(binding.flAddWidget, background);
    }

    /**
     * Shared by the back arrow and the system back key: it opens the main page with tab_key and
     * tab_home_key both 0, then finishes this page.
     */
    private void navigateToMain() {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_key", 0);
        bundle.putInt("tab_home_key", 0);
        RouterHelper.navigateWithBundle("/main/mainPage", bundle);
        finish();
    }

    private void goHome() {
        // A MAIN intent with the HOME category opens the device's home screen.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isBatteryOptimizationIgnored() {
        PowerManager powerManager = (PowerManager) this.getSystemService(this.POWER_SERVICE);
        // A missing PowerManager counts as not exempt, which sends the click handler to the
        // exemption request.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(this.getPackageName());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean needsBatteryOptimizationRequest() {
        // Before any tap nothing is pending, so onPause finishes the page. The remaining checks
        // repeat the click handler's condition for the last tapped entry.
        if (selectedWidget == null) return false;
        if (selectedWidget.getType() == 1) return false;
        return !isBatteryOptimizationIgnored();
    }

    /**
     * Clears and refills the adapter's list for the current size, then shows llEmpty when it ends
     * up empty, for example when widgetSize is 0 and no large widgets are stored. Sizes outside
     * 0–3 skip the reload and keep whatever the list held.
     */
    private void refreshView() {
        Logger.d("AddWidgetListActivity-", "refreshView:" + widgetSize);
        switch (widgetSize) {
            case 2: {
                binding.tvTitle.setText(String.format(getString(R.string.add_widget_title), getString(R.string.small_component)));
                widgets.clear();
                widgets.addAll(WidgetDatabase.getInstance(this).getSmallWidgets());
                adapter.notifyDataSetChanged();
            }
            break;
            case 3: {
                binding.tvTitle.setText(String.format(getString(R.string.add_widget_title), getString(R.string.small_component)));
                widgets.clear();
                widgets.addAll(WidgetDatabase.getInstance(this).getSmallWidgets());
                adapter.notifyDataSetChanged();
            }
            break;
            case 1: {
                binding.tvTitle.setText(String.format(getString(R.string.add_widget_title), getString(R.string.component_medium)));
                widgets.clear();
                widgets.addAll(WidgetDatabase.getInstance(this).getMediumWidgets());
                adapter.notifyDataSetChanged();
            }
            break;
            case 0: {
                binding.tvTitle.setText(String.format(getString(R.string.add_widget_title), getString(R.string.component_large)));
                widgets.clear();
                widgets.addAll(WidgetDatabase.getInstance(this).getLargeWidgets());
                adapter.notifyDataSetChanged();
            }
            break;
        }
        if (adapter.getData().size() == 0) {
            binding.llEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.llEmpty.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        navigateToMain();
    }

    private void postToast(String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(content);
            }
        });
    }

    int toastShown = 0;

    /**
     * Fades tvToast in over 500 ms, keeps it visible for 3000 ms and fades it out over 500 ms,
     * about four seconds in all. Calling it again sets the new text, resets toastShown and starts
     * a fresh fade-in.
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
                    // Marking the cycle here stops the end event of the reversed fade from posting
                    // yet another reverse.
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
    protected void onDestroy() {
        super.onDestroy();
        // Resets WidgetUpdater's pending widget id to -1 once this page is destroyed.
        WidgetUpdater.setPendingWidgetId(-1);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestIgnoreBatteryOptimizations() {
        try {
            // Opens the system prompt asking the user to exempt the package named in the
            // "package:" URI. Request code 102 is passed back to onActivityResult.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, and the current exemption state picks one of two short
        // toasts. The widget is not added here, so the user taps the entry again, and that tap
        // passes the check if the exemption was granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean batteryIgnored = isBatteryOptimizationIgnored();
            if (batteryIgnored) {
                ToastUtils.showShort("已加入白名单");
            } else {
                ToastUtils.showShort("未加入白名单");
            }
        }
    }
}
