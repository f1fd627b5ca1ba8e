/*
 * Holds the state for editing a dial-clock widget. loadWidget stores the widget, downloads and
 * unpacks its resource zip, and parses the JSON description. It then calls applyWidgetSize, which
 * picks that size folder's files and sets the dial, center, hand and background paths on the
 * widget before the callback fires. The widget, resourceDir and localFiles are shared by all
 * methods, so loadWidget must run first: applyWidgetSize and saveWidget use widget with no null
 * check.
 */
package com.pelnemex.widgets.page.edit;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelnemex.api.bean.DialClockJsonBean;
import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.baselib.appwidget.store.WidgetUpdater;
import com.pelnemex.baselib.database.manager.WidgetDatabase;
import com.pelnemex.baselib.util.DialClockFileUtils;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.widget.StringIds;
import com.dratalor.accountui.util.AccountStartUtil;

import app.dialog.DialogActionListener;
import app.dialog.RewardTipDialog;
import app.router.RouterHelper;
import app.wallpaper.WidgetZipHelper;
import app.logging.EventTracker;
import app.vip.cache.UserInfoCache;
import app.vip.network.VipInfoCache;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class DialClockEditViewModel extends BaseViewModel {

    //widget 对象，该对象当前的数据将直接保存在桌面显示
    private WidgetNew widget;

    //当前选中的模版对应的资源根目录
    public File resourceDir;
    //本地json描述
    public DialClockJsonBean dialConfig = null;
    //当前资源目录下的本地文件列表
    public List<File> localFiles = null;

    public DialClockEditViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 埋点上报，增加模版的id
     *
     * @param eventId 埋点事件
     */
    public void trackEvent(String eventId) {
        Map<String, String> params = new HashMap<>();
        // The parameter carries the widget's string form, or an empty string before loadWidget has
        // set one.
        params.put("functionWidgetsID", widget != null ? (widget + "") : "");
        EventTracker.getInstance().logEventWithParams(eventId, params);
    }

    /**
     * 检查模版的VIP权限
     */
    public boolean checkVipAccess(String widgetName) {
        // Without a loaded widget, access is denied and no dialog is shown.
        if (widget == null) return false;

        // A vip value of 0 means free; any other value needs an activated VIP cache, or else the
        // locked dialog appears.
        if (widget.getVip() == 0) {
            return true;
        } else {
            if (VipInfoCache.getInstance().isActivated()) {
                return true;
            }

            // The confirm button sends logged-in users to the purchase page with the widget id,
            // and sends everyone else to the account login flow.
            RewardTipDialog dialog = new RewardTipDialog(getContext(), new DialogActionListener() {
                @Override
                public void onKeepWatching() {
                    EventTracker.getInstance().logEvent("click_templateDetail_vipTip_buy");
                    if (UserInfoCache.getInstance().isLoggedIn()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("buy_for_id_key", widget.getId() + "");
                        bundle.putString("buy_for_name_key", "functionWidgetsID");

                        RouterHelper.navigateWithBundle("/mine/vipPurchasePage", bundle);
                    } else {
                        AccountStartUtil.INSTANCE.start(getActivity(), "DialClockEditViewModel", null, false);
                    }
                }

                @Override
                public void onClose() {
                    // do nothing
                }
            });
            // The widget name fills both format arguments of the locked-title string.
            dialog.setTitleText(getContext().getString(StringIds.reward_title_model_locked, widgetName, widgetName));
            dialog.setKeepWatchText(getContext().getString(StringIds.reward_subscribe_now));
            dialog.show();

            //付费提示的埋点
            EventTracker.getInstance().logEvent("expose_templateDetail_vipTip");

            // Returns false right after showing the dialog, so the caller treats access as denied
            // even if the user goes on to buy.
            return false;
        }
    }

    public WidgetNew getWidget() {
        return widget;
    }

    /**
     * 请求桌面widget保存该模版数据，请求保存后直接桌面显示
     */
    public void saveWidget() {
        // 保存模版数据至数据库
        Logger.d("DialClockEditViewModel", "saveWidget：" + widget.toString());
        // Stores the widget under the current user's id before placed widgets with its data id are
        // refreshed.
        WidgetDatabase.getInstance(getContext()).saveWidget(WidgetDatabase.getUserId(getContext()), widget);

        // 请求刷新桌面上已添加的对应表盘时钟widget
        WidgetUpdater.refreshEditableWidget(widget.getDataId());
        //跳转至桌面
        Bundle bundle = new Bundle();
        // Tab index 2 is handed to the main page through the bundle.
        bundle.putInt("tab_key", 2);
        RouterHelper.navigateWithContext(getContext(), "/main/mainPage", bundle);
        //保存时埋点上报
        trackEvent("expose_funwidgets_editpage_saveSuccess");
    }

    /**
     * 按文件名设置本地背景资源
     * @param fileName json包里本地文件名（不包含扩展名）
     */
    public void applyLocalResByName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            Logger.e("DialClockEditViewModel", "setLocalRes fileName is empty");
            return;
        }

        // A null or empty list leaves the background unchanged.
        if (localFiles != null && localFiles.size() > 0) {
            for (File file : localFiles) {
                // Compares only the name before the first dot, so "bg.v2.png" matches "bg". The
                // loop has no break, so the last matching file wins.
                String f = file.getName().split("\\.")[0];
                if (f.equals(fileName)) {
                    Logger.d("DialClockEditViewModel", "setLocalRes");
                    widget.setLocalRes(file.getAbsolutePath());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //编辑页曝光埋点
        trackEvent("expose_funwidgets_editpage");
    }

    /**
     * 根据widget size切换资源目录以及背景图资源
     * @param widgetSize widget size
     */
    public void applyWidgetSize(int widgetSize) {
        widget.setWidgetSize(widgetSize);

        // Holds the size folder marker that the background check below uses to tell whether the
        // current background comes from another size.
        String path = "/large/";
        switch (widget.getWidgetSize()) {
            case 0:
                localFiles = DialClockFileUtils.getLargeFiles(resourceDir);
                path = "/large/";
                break;
            case 1:
                localFiles = DialClockFileUtils.getMediumFiles(resourceDir);
                path = "/medium/";
                break;
            // Value 2 and any unknown size fall back to the small folder.
            case 2:
            default:
                localFiles = DialClockFileUtils.getSmallFiles(resourceDir);
                path = "/small/";
                break;
        }

        // The new size is already stored on the widget, but its resource paths stay as they were.
        if (localFiles == null) {
            Logger.e("DialClockEditViewModel", "fileList is null");
            return;
        }

        Logger.d("DialClockEditViewModel", "widget size:" + widget.getWidgetSize() + " fileList size:" + localFiles.size());
        for (File file : localFiles) {
            String f = file.getName().split("\\.")[0];

            //当前选择的背景图可在同源的其他尺寸中替换
            if (f.equals("background")) {
                // The background is replaced only when none is set, or when it is an absolute path
                // outside the current size folder. For example, "/x/large/background.png"
                // switching to size 1 does not contain "/medium/", so it becomes the medium
                // background. A value not starting with "/" is kept.
                if (TextUtils.isEmpty(widget.getLocalRes()) ||
                        (widget.getLocalRes() != null && widget.getLocalRes().startsWith("/") && !widget.getLocalRes().contains(path))) {
                    Logger.d("DialClockEditViewModel", "setLocalRes:" + file.getAbsolutePath());

                    widget.setLocalRes(file.getAbsolutePath());
                }
            }
            //其他图片直接使用
            if (f.equals("dial")) {
                // Dial, center and hand images always take the file from the current size folder.
                widget.setDialRes(file.getAbsolutePath());
            }
            if (f.equals("center")) {
                widget.setDialCenterRes(file.getAbsolutePath());
            }
            if (f.equals("hour_hand")) {
                widget.setHandHourRes(file.getAbsolutePath());
            }
            if (f.equals("minute_hand")) {
                widget.setHandMinRes(file.getAbsolutePath());
            }
        }

        Logger.d("DialClockEditViewModel", "widget:" + widget.toString());
    }

    /**
     * 下载远程资源包并解压，并切换widget size
     * @param widget 表盘时钟widget
     * @param callback 资源加载完毕回调
     */
    public void loadWidget(WidgetNew widget, LoadCallback callback) {
        if (widget == null) {
            return;
        }
        // Stored before the download, so trackEvent and checkVipAccess see this widget even if
        // loading fails.
        this.widget = widget;

        //下载zip包并解压
        WidgetZipHelper.loadZipFile(widget.getResource_url(), new WidgetZipHelper.ZipCallback() {
            @Override
            public void onSuccess(File targetDir) {
                // resourceDir is set before parsing, so it stays set even when reading the JSON
                // throws.
                resourceDir = targetDir;
                try {
                    File jsonFile = DialClockFileUtils.getJsonFile(targetDir);
                    dialConfig = DialClockFileUtils.parseDialClockJson(DialClockFileUtils.readFileContent(jsonFile));
                    Logger.d("DialClockEditViewModel", (dialConfig == null ? "null" : dialConfig.toString()));

                    //刷新size
                    applyWidgetSize(widget.getWidgetSize());

                    //加载完成后回调
                    if (callback != null) {
                        callback.onLoaded();
                    }
                } catch (IOException e) {
                    Logger.e("DialClockEditViewModel", e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errInfo) {
                // Download or unzip errors are only logged, and the callback is never called.
                Logger.e("DialClockEditViewModel", errInfo);
            }
        });
    }

    /**
     * 加载远程资源包完毕回调
     */
    public interface LoadCallback {
        /**
         * Called after the JSON is parsed and the size resources are applied, and only when the
         * download succeeds.
         */
        void onLoaded();
    }

}
