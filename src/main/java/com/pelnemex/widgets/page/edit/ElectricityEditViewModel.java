/*
 * Loads a widget's resource archive, parses its JSON into electricityJson, and then picks the
 * image files that match the widget's size. From those files it fills the widget's four
 * battery-level image paths and default texts. It also gates VIP widgets behind a purchase dialog,
 * sets an ImageView's text padding from the JSON frames, and saves the widget before returning to
 * the main page. loadWidget must run first, because updateWidgetSize, applyTextPadding and
 * saveWidget all dereference widget, which stays null until then. JSON-dependent work is only
 * complete after the archive callback has succeeded.
 */
package com.pelnemex.widgets.page.edit;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelnemex.api.bean.ElectricityJsonBean;
import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.baselib.appwidget.store.WidgetUpdater;
import com.pelnemex.baselib.database.manager.WidgetDatabase;
import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.baselib.util.DialClockFileUtils;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.widget.StringIds;
import com.dratalor.accountui.util.AccountStartUtil;

import app.logging.EventTracker;
import app.dialog.DialogActionListener;
import app.dialog.RewardTipDialog;
import app.router.RouterHelper;
import app.wallpaper.WidgetZipHelper;
import app.vip.cache.UserInfoCache;
import app.vip.network.VipInfoCache;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class ElectricityEditViewModel extends BaseViewModel {

    /**
     * Assigned only in loadWidget, so getWidget returns null until a widget has been loaded.
     */
    private WidgetNew widget;
    /**
     * The File returned by the archive loader's success callback; its content is parsed as JSON
     * and it is the argument to the size-specific file lookups.
     */
    public File jsonFile;
    public ElectricityJsonBean electricityJson = null;
    public List<File> widgetFiles = null;

    public ElectricityEditViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendExposureEvent(String eventKey) {
        Map<String, String> map = new HashMap<>();
        // Sends an empty string when no widget is loaded, otherwise the widget's toString text.
        map.put("functionWidgetsID", widget == null ? "" : ("" + widget));
        EventTracker.getInstance().trackEventWithParams(eventKey, map);
    }

    /**
     * Returns false when no widget is loaded. Returns true when the widget's vip flag is 0 or VIP
     * is activated; otherwise it shows the purchase dialog and returns false.
     */
    public boolean checkVipAccess(String widgetName) {
        if (widget == null) {
            return false;
        }
        if (widget.getVip() == 0) {
            return true;
        }
        if (!VipInfoCache.getInstance().isActivated()) {
            RewardTipDialog rewardTipDialog = new RewardTipDialog(getContext(), new DialogActionListener() {
                @Override
                public void onKeepWatching() {
                    EventTracker.getInstance().trackEvent("click_templateDetail_vipTip_buy");
                    if (UserInfoCache.getInstance().isLoggedIn()) {
                        Bundle bundle = new Bundle();
                        // The purchase page receives the widget id as a string, so it knows which
                        // item triggered the purchase.
                        bundle.putString("buy_for_id_key", widget.getId() + "");
                        bundle.putString("buy_for_name_key", "functionWidgetsID");
                        RouterHelper.navigateWithBundle("/mine/vipPurchasePage", bundle);
                    } else {
                        // A user who is not logged in is sent to the account flow instead of the
                        // purchase page.
                        AccountStartUtil.INSTANCE.start(getActivity(), "ElectricityEditViewModel", null, false);
                    }
                }

                @Override
                public void onClose() {

                }
            });
            // widgetName fills both format arguments of the title string.
            rewardTipDialog.setTitleText(getContext().getString(StringIds.VIP_TIP_TITLE, widgetName, widgetName));
            rewardTipDialog.setKeepWatchText(getContext().getString(StringIds.KEEP_WATCH_TEXT));
            rewardTipDialog.show();
            EventTracker.getInstance().trackEvent("expose_templateDetail_vipTip");
            return false;
        } else {
            return true;
        }
    }

    public WidgetNew getWidget() {
        return widget;
    }

    /**
     * Requires a loaded widget. Stores it under the current user id, refreshes the on-screen
     * widget by its data id, and then opens the main page at tab 2.
     */
    public void saveWidget() {
        Logger.d("ElectricityEditViewModel", "saveWidget");
        WidgetDatabase.getInstance(getContext()).saveWidget(
                WidgetDatabase.getUserId(getContext()),
                widget);
        WidgetUpdater.refreshEditableWidget(widget.getDataId());

        Bundle bundle = new Bundle();
        bundle.putInt("tab_key", 2);
        RouterHelper.navigateWithContext(getContext(), "/main/mainPage", bundle);
        sendExposureEvent("expose_funwidgets_editpage_saveSuccess");
    }

    /**
     * 把View的padding设置成legend_frame
     */
    public void applyTextPadding(ImageView imageView) {
        // Returns without touching padding until the archive callback has parsed the JSON.
        if (electricityJson == null || imageView == null) {
            return;
        }
        int waterMarkMarginLeft, waterMarkMarginTop;
        Context context = imageView.getContext();
        // Size 0 uses the large frame, 1 the medium frame, and any other value the small frame. A
        // coordinate of 0 counts as unset and is replaced by a dp default. For example, size 1
        // with medium frame x=0 and y=30 gives left padding dpToPx(35) and top padding dpToPx(30).
        switch (widget.getWidgetSize()) {
            case 0:
                waterMarkMarginLeft = DensityUtil.dpToPx(context, electricityJson.getLagerTextFrame().getX() == 0 ? 40f : electricityJson.getLagerTextFrame().getX());
                waterMarkMarginTop = DensityUtil.dpToPx(context, electricityJson.getLagerTextFrame().getY() == 0 ? 44f : electricityJson.getLagerTextFrame().getY());
                break;
            case 1:
                waterMarkMarginLeft = DensityUtil.dpToPx(context, electricityJson.getMediumTextFrame().getX() == 0 ? 35f : electricityJson.getMediumTextFrame().getX());
                waterMarkMarginTop = DensityUtil.dpToPx(context, electricityJson.getMediumTextFrame().getY() == 0 ? 26f : electricityJson.getMediumTextFrame().getY());
                break;
            default:
                waterMarkMarginLeft = DensityUtil.dpToPx(context, electricityJson.getSmallTextFrame().getX() == 0 ? 10f : electricityJson.getSmallTextFrame().getX());
                waterMarkMarginTop = DensityUtil.dpToPx(context, electricityJson.getSmallTextFrame().getY() == 0 ? 24f : electricityJson.getSmallTextFrame().getY());
        }
        // Only the left and top padding come from the frame; right and bottom are reset to 0.
        imageView.setPadding(waterMarkMarginLeft,
                waterMarkMarginTop,
                0,
                0);
    }

    @Override
    public void onResume() {
        super.onResume();
        sendExposureEvent("expose_funwidgets_editpage");
    }

    /**
     * 添加或者更新组件尺寸相关参数
     *
     * @param widgetSize widgetSize
     */
    public void updateWidgetSize(int widgetSize) {
        // Requires a loaded widget; jsonFile is passed to the lookups as it stands. The
        // size-to-file mapping is the same as in applyTextPadding, with 0 for large, 1 for medium
        // and anything else for small.
        widget.setWidgetSize(widgetSize);
        //从json中更新文件路径
        switch (widget.getWidgetSize()) {
            case 0:
                widgetFiles = DialClockFileUtils.getLargeFiles(jsonFile);
                break;
            case 1:
                widgetFiles = DialClockFileUtils.getMediumFiles(jsonFile);
                break;
            default:
                widgetFiles = DialClockFileUtils.getSmallFiles(jsonFile);
                break;
        }

        // A null list leaves the existing image paths and texts unchanged.
        if (widgetFiles == null) {
            Logger.e("ElectricityEditViewModel", "fileList is null");
            return;
        }

        Logger.d("ElectricityEditViewModel", "widget size:" + widget.getWidgetSize() + " fileList size:" + widgetFiles.size());
        for (File resPath : widgetFiles) {
            // Matches on the part of the name before the first dot; for example,
            // "more_than_80%.png" yields "more_than_80%" and sets the 80 image. Names that match
            // none of the four are ignored, and if two files share a base name the later one wins.
            String[] array = resPath.getName().split("\\.");
            if (array[0].equals("more_than_80%")) {
                widget.setElec80Res(resPath.getAbsolutePath());
            }
            if (array[0].equals("more_than_50%")) {
                widget.setElec50Res(resPath.getAbsolutePath());
            }
            if (array[0].equals("more_than_20%")) {
                widget.setElec20Res(resPath.getAbsolutePath());
            }
            if (array[0].equals("less_than_10%")) {
                widget.setElec10Res(resPath.getAbsolutePath());
            }
        }

        /** 初始化json文件中的默认文字 **/
        if (electricityJson != null) {
            // A text is filled only when empty, so texts the user already edited survive a size
            // change. The Chinese variant is the one used.
            if (TextUtils.isEmpty(widget.getElec80Text()) &&
                    electricityJson.getMore_than80() != null) {
                widget.setElec80Text(electricityJson.getMore_than80().getZh());
            }
            if (TextUtils.isEmpty(widget.getElec50Text()) &&
                    electricityJson.getMore_than50() != null) {
                widget.setElec50Text(electricityJson.getMore_than50().getZh());
            }
            if (TextUtils.isEmpty(widget.getElec20Text()) &&
                    electricityJson.getMore_than20() != null) {
                widget.setElec20Text(electricityJson.getMore_than20().getZh());
            }
            if (TextUtils.isEmpty(widget.getElec10Text()) &&
                    electricityJson.getLess_than10() != null) {
                widget.setElec10Text(electricityJson.getLess_than10().getZh());
            }
        }
        Logger.d("ElectricityEditViewModel", "widget:" + widget.toString());
    }

    /**
     * 加载widget 对象
     */
    public void loadWidget(final WidgetNew w, DialClockEditViewModel.LoadCallback callback) {
        if (w == null) {
            return;
        }
        widget = w;
        WidgetZipHelper.loadZipFile(widget.getResource_url(), new WidgetZipHelper.ZipCallback() {
            @Override
            public void onSuccess(File file) {
                jsonFile = file;
                //读取解析json中的legend frame
                try {
                    electricityJson = DialClockFileUtils.parseElectricityJson(DialClockFileUtils.readFileContent(jsonFile));
                    Logger.d("ElectricityEditViewModel", electricityJson == null ? "null" : electricityJson.toString());

                    //文件初始化
                    updateWidgetSize(w.getWidgetSize());

                    // The callback fires only on success; after an IOException or onError it is
                    // never called.
                    if (callback != null) {
                        callback.onLoaded();
                    }
                } catch (IOException e) {
                    Logger.e("ElectricityEditViewModel", e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                Logger.e("ElectricityEditViewModel", msg);
            }
        });
    }
}
