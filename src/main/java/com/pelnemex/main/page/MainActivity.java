/*
 * Hosts the app's four bottom tabs, each backed by a fragment fetched by ARouter path, inside a
 * ViewPager. Tab bar taps drive the pager and update the static selectedTab. handleIntent, on
 * first setup and on every new intent, applies the tab_key extra or restores the last selected
 * tab. For tab 0 it also posts a sticky TabEvent carrying the home sub-tab. Each resume schedules
 * UpdateChecker.check two seconds later, and setup starts the widget update service.
 */
package com.pelnemex.main.page;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnemex.baselib.appwidget.service.UpdateWidgetService;
import com.pelnemex.common.HandlerUtil;
import com.pelnemex.main.DrawableRes;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.databinding.MainActivityMainBinding;
import com.pelnemex.main.event.TabEvent;
import com.pelnemex.main.model.TabEntry;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import app.vip.cache.LoginObserver;
import app.update.ui.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 *     desc   : 主类的Activity
 * </pre>
 */
@Route(path = "/main/mainPage")
public class MainActivity extends BaseActivity<MainActivityMainBinding, MainViewModel> {
    /**
     * The three tab arrays are indexed together and must all hold 4 entries, matching the 4
     * fragments added in initViewObservable.
     */
    private final int[] unselectedIcons = {DrawableRes.ic_home_normal, DrawableRes.ic_widget_normal, DrawableRes.ic_works_normal, DrawableRes.ic_mine_normal};
    private final int[] selectedIcons = {DrawableRes.ic_home_selected, DrawableRes.ic_widget_selected, DrawableRes.ic_works_selected, DrawableRes.ic_mine_selected};
    private final String[] tabTitles = {"首页", "小组件", "作品", "我的"};
    private final ArrayList<CustomTabEntity> tabEntries = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Static, so the value outlives this instance, though initViewObservable resets it to 0 on
     * each setup.
     */
    private static int selectedTab = 0;

    private void checkShowAd() {
        // The check is delayed by 2000 ms on the main handler and skipped if the activity is
        // finishing by then. Any exception from UpdateChecker is caught and printed, so the
        // activity keeps running.
        HandlerUtil.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                try {
                    UpdateChecker.check(MainActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }

    private void startUpdateService(){
        UpdateWidgetService.startService();
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            //-1表示无效
            int tab = intent.getIntExtra("tab_key", -1);
            int childTab = intent.getIntExtra("tab_home_key", -1);
            if (tab != -1) {
                selectedTab = tab;
                binding.bottomTab.setCurrentTab(tab);
                binding.vpMain.setCurrentItem(selectedTab);

                if (tab == 0) {
                    // The event is posted as sticky, so a home subscriber that registers later
                    // still receives childTab, which may be -1.
                    EventBus.getDefault().postSticky(new TabEvent(childTab));
                }
            } else {
                // With no tab requested, the bar and pager are re-synced to the last selected tab.
                binding.bottomTab.setCurrentTab(selectedTab);
                binding.vpMain.setCurrentItem(selectedTab);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after the default back handling, ending this activity.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running activity is handled the same way as the launch
        // intent, so tab_key can switch tabs without recreating the screen.
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkShowAd();
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.main_activity_main;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        selectedTab = 0;

        LoginObserver.getInstance().register();

        //TabData
        for (int i = 0; i < selectedIcons.length; i++) {
            tabEntries.add(new TabEntry(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
        binding.bottomTab.setTabData(tabEntries);

        //Fragment
        Fragment f1 = (Fragment) ARouter.getInstance().build("/home/homePage").navigation();
        Fragment f2 = (Fragment) ARouter.getInstance().build("/widget/widgetPage").navigation();
        Fragment f3 = (Fragment) ARouter.getInstance().build("/works/worksPage").navigation();
        Fragment f4 = (Fragment) ARouter.getInstance().build("/mine/minePage").navigation();
        fragments.add(f1);
        fragments.add(f2);
        fragments.add(f3);
        fragments.add(f4);

        //底部导航栏切换
        binding.bottomTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.vpMain.setCurrentItem(position);
                selectedTab = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //页面切换
        binding.vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemPosition(@NotNull Object object) {
                // POSITION_NONE makes the pager treat every page as changed whenever
                // notifyDataSetChanged is called.
                return POSITION_NONE;
            }
        });

        // handleIntent runs after the adapter is set, so setCurrentItem has pages to select. A
        // limit of 3 keeps all 4 pages alive around any current page.
        handleIntent(getIntent());
        binding.vpMain.setOffscreenPageLimit(3);
        startUpdateService();
    }
}
