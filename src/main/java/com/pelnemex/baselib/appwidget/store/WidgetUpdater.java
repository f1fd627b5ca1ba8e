/*
 * Renders home-screen widgets into RemoteViews and pushes them to the host through
 * AppWidgetManager. Most public entry points queue their work on one single-thread executor, so
 * renders run one at a time in the order they were requested. Whichever method first needs the
 * shared AppWidgetManager field fills it. createRemoteView picks a builder by widget type: type 5
 * becomes a dial clock and type 4 a battery widget, both configured from a file found through
 * WidgetZipHelper, while any other type gets the count layout. Refresh methods read the saved list
 * from WidgetStore and re-render the entries of the types they handle; addWidget expects
 * setPendingWidgetId to have named the host id first.
 */
package com.pelnemex.baselib.appwidget.store;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.pelnemex.api.bean.DialClockJsonBean;
import com.pelnemex.api.bean.ElectricityJsonBean;
import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.baselib.appwidget.WidgetLogger;
import com.pelnemex.baselib.appwidget.bean.WidgetNewBean;
import com.pelnemex.baselib.appwidget.receiver.ClickWidgetReceiver;
import com.pelnemex.baselib.database.manager.WidgetDatabase;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.baselib.util.DialClockFileUtils;
import com.pelnemex.baselib.util.ImageUtil;
import com.blankj.utilcode.util.ToastUtils;

import app.widget.common.WidgetIds;
import app.widget.common.WidgetLayouts;
import app.prefs.AppSettings;
import app.wallpaper.WidgetUIHelper;
import app.wallpaper.WidgetZipHelper;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All members are static, so one executor, one manager reference and one pending id are shared by
 * every caller in the process.
 */
public class WidgetUpdater {

    /**
     * Filled on first use by whichever method needs it, from the executor thread or, in
     * setDefaultWidget, from the caller's thread; every use checks for null first.
     */
    private static AppWidgetManager appWidgetManager;
    /**
     * A single worker thread runs queued tasks in submission order, so a refresh queued after
     * addWidget sees the WidgetStore entry that the add task wrote.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * -1 means no host id is waiting to be filled; setPendingWidgetId sets it and applyWidgetViews
     * clears it once the view for that id has been pushed.
     */
    private static int pendingWidgetId = -1;

    /**
     * Builds and shows a newly placed widget in the background, filling the host id most recently
     * given to setPendingWidgetId; with no pending id the task runs with -1.
     */
    public static void addWidget(Context context, WidgetNew widgetNew) {
        // The pending id is taken when addWidget is called: the add list resets it when it closes,
        // which can happen before a slow picture download lets the task build the view.
        final int appWidgetId = pendingWidgetId;
        // Both building and pushing run on the executor, because building may decode bitmaps or
        // read files.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                RemoteViews remoteView = createRemoteView(context, widgetNew, appWidgetId);
                applyWidgetViews(context, widgetNew, remoteView, appWidgetId);
            }
        });
    }

    /**
     * Pushes a built view to the host and records the id-to-widget pairing in WidgetStore only if
     * the push did not throw, so a rejected view never leaves a stored entry behind.
     */
    private static void applyWidgetViews(Context context, WidgetNew widgetNew, RemoteViews remoteView, int appWidgetId) {
        // AppWidgetManager.getInstance needs a Context; the one passed to addWidget serves here.
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context);
        }
        if (remoteView != null) {
            try {
                appWidgetManager.updateAppWidget(appWidgetId, remoteView);
                WidgetStore.addWidget(new WidgetNewBean.LocalWidgetNewBean(appWidgetId, widgetNew));
            } catch (IllegalArgumentException e) {
                WidgetLogger.errorMessage("addWidget", "IllegalArgumentException:" + e.getMessage());
                ToastUtils.showShort("图片内存过大，无法显示");
            }
            // The pending id is cleared even after a failed push, but only when it still equals
            // the id this task used, so a newer id set while the task was queued is not wiped.
            if (pendingWidgetId == appWidgetId) {
                pendingWidgetId = -1;
            }
        } else {
            WidgetLogger.errorMessage("addWidget", "组件获取失败 - remoteView is null ");
            WidgetLogger.toastOnMainThread(context, "组件获取失败");
        }
    }

    /**
     * Fully re-renders every stored widget, whatever its type, using the application context
     * because no Context is passed in.
     */
    public static void refreshAllWidgets() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<WidgetNewBean.LocalWidgetNewBean> localWidgetNewBeans = WidgetStore.getLocalWidgetList();
                // A null or empty stored list queues no work beyond this check.
                if (localWidgetNewBeans != null && localWidgetNewBeans.size() > 0) {
                    WidgetLogger.debugMessage("refreshAllWidget", "size:" + localWidgetNewBeans.size());
                    if (appWidgetManager == null) {
                        appWidgetManager = AppWidgetManager.getInstance(GlobalApplication.getContext());
                    }
                    for (WidgetNewBean.LocalWidgetNewBean localWidgetNewBean : localWidgetNewBeans) {
                        RemoteViews updateView = createRemoteView(GlobalApplication.getContext(), localWidgetNewBean.getWidget(), localWidgetNewBean.getAppWidgetId());
                        appWidgetManager.updateAppWidget(localWidgetNewBean.getAppWidgetId(), updateView);
                    }
                }
            }
        });
    }

    /**
     * Re-renders only widgets of type 2 and 3 with the count builder; type 1 also uses the count
     * layout but is skipped here.
     */
    public static void refreshCountWidgets() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (appWidgetManager == null) {
                    appWidgetManager = AppWidgetManager.getInstance(GlobalApplication.getContext());
                }
                List<WidgetNewBean.LocalWidgetNewBean> localWidgetNewBeans = WidgetStore.getLocalWidgetList();
                for (WidgetNewBean.LocalWidgetNewBean localWidgetNewBean : localWidgetNewBeans) {
                    if (localWidgetNewBean.getWidget().getType() != 3 &&
                            localWidgetNewBean.getWidget().getType() != 2) {
                        continue;
                    }
                    WidgetLogger.debugWithCode("refreshCountWidget",
                            localWidgetNewBean.getAppWidgetId(),
                            localWidgetNewBean.getWidget().getTitle());
                    RemoteViews updateView = createCountRemoteView(GlobalApplication.getContext(),
                            localWidgetNewBean.getWidget(),
                            localWidgetNewBean.getAppWidgetId());
                    appWidgetManager.updateAppWidget(localWidgetNewBean.getAppWidgetId(), updateView);
                }
            }
        });
    }

    /**
     * Re-renders every placed widget whose record in the database has the given dataId, after that
     * record was edited.
     */
    public static void refreshEditableWidget(long dataId) {
        // -1 returns before anything is queued.
        if (dataId == -1) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The fresh record comes from the database rather than WidgetStore, so edits saved
                // there become visible to the widget.
                WidgetNew widget = WidgetDatabase.toWidgetNew(WidgetDatabase.getInstance(GlobalApplication.getContext()).findById(dataId));
                if (widget == null) {
                    WidgetLogger.errorMessage("refreshEditableWidget", "widget == null");
                    return;
                }
                List<WidgetNewBean.LocalWidgetNewBean> localWidgetNewBeans = WidgetStore.getLocalWidgetList();
                if (localWidgetNewBeans != null) {

                    if (appWidgetManager == null) {
                        appWidgetManager = AppWidgetManager.getInstance(
                                GlobalApplication.getContext());
                    }

                    for (WidgetNewBean.LocalWidgetNewBean localWidget :
                            localWidgetNewBeans) {
                        // Stored entries with no widget are passed over instead of failing on
                        // getDataId.
                        if (localWidget.getWidget() == null) {
                            continue;
                        }
                        //找到匹配的组件，进行替换
                        if (localWidget.getWidget().getDataId() == dataId) {
                            // The stored entry takes the new widget object; a single dataId may
                            // match several host ids, and each is replaced and redrawn.
                            localWidget.setWidget(widget);
                            WidgetLogger.debugWithCodeAndExtra("refreshEditableWidget",
                                    localWidget.getAppWidgetId(),
                                    localWidget.getWidget().getTitle(),
                                    "dataId:" + dataId);
                            RemoteViews updateView = createRemoteView(GlobalApplication.getContext(),
                                    widget,
                                    localWidget.getAppWidgetId());
                            appWidgetManager.updateAppWidget(localWidget.getAppWidgetId(),
                                    updateView);
                        }
                    }

                    // The whole list is saved back so the replaced widgets persist for later
                    // refreshes; the save happens even when no entry matched.
                    WidgetStore.saveWidgetList(localWidgetNewBeans);

                }

            }
        });
    }

    /**
     * Re-renders battery widgets (type 4) so their picture and text follow the current charge
     * level.
     */
    public static void refreshElectWidgets() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (appWidgetManager == null) {
                    appWidgetManager = AppWidgetManager.getInstance(GlobalApplication.getContext());
                }
                List<WidgetNewBean.LocalWidgetNewBean> localWidgetNewBeans = WidgetStore.getLocalWidgetList();
                // The config file is read and parsed again for each battery widget on every
                // refresh.
                for (WidgetNewBean.LocalWidgetNewBean localWidgetNewBean : localWidgetNewBeans) {
                    if (localWidgetNewBean.getWidget().getType() != 4) {
                        continue;
                    }
                    WidgetLogger.debugWithCode("refreshElectWidget",
                            localWidgetNewBean.getAppWidgetId(),
                            localWidgetNewBean.getWidget().getTitle());
                    File zipFile = WidgetZipHelper.getZipFile(localWidgetNewBean.getWidget().getResource_url());
                    try {
                        String content = DialClockFileUtils.readFileContent(zipFile);
                        ElectricityJsonBean electricityJsonBean = DialClockFileUtils.parseElectricityJson(content);
                        WidgetLogger.debugMessage("refreshElectWidget", "dialClockJsonBean:" + electricityJsonBean.toString());
                        RemoteViews updateView = createElectRemoteView(GlobalApplication.getContext(),
                                localWidgetNewBean.getWidget(),
                                localWidgetNewBean.getAppWidgetId(),
                                electricityJsonBean);
                        appWidgetManager.updateAppWidget(localWidgetNewBean.getAppWidgetId(), updateView);
                    } catch (IOException e) {
                        WidgetLogger.errorMessage("refreshElectWidget", "exception:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Moves the hands of dial clocks (type 5) without rebuilding the whole dial: the view carries
     * only the hands and the click intent, and partiallyUpdateAppWidget merges it into what the
     * host already shows.
     */
    public static void refreshPartialDialClocks() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (appWidgetManager == null) {
                    appWidgetManager = AppWidgetManager.getInstance(GlobalApplication.getContext());
                }
                List<WidgetNewBean.LocalWidgetNewBean> localWidgetNewBeans = WidgetStore.getLocalWidgetList();
                for (WidgetNewBean.LocalWidgetNewBean localWidgetNewBean : localWidgetNewBeans) {
                    if (localWidgetNewBean.getWidget().getType() != 5) {
                        continue;
                    }
                    WidgetLogger.debugWithCode("refreshPartialDialClock",
                            localWidgetNewBean.getAppWidgetId(),
                            localWidgetNewBean.getWidget().getTitle());

                    RemoteViews updateView;
                    // The layout must match the one used by createDialRemoteView for the same
                    // size, since a partial update targets views by id inside the host's current
                    // layout: 0 and 1 have their own layouts, any other size uses the size-2
                    // layout.
                    switch (localWidgetNewBean.getWidget().getWidgetSize()){

                        case 0:
                            updateView = new RemoteViews(GlobalApplication.getContext().getPackageName(),
                                    WidgetLayouts.dialLayoutSize0);
                            break;
                        case 1:
                            updateView = new RemoteViews(GlobalApplication.getContext().getPackageName(),
                                    WidgetLayouts.dialLayoutSize1);
                            break;
                        default:
                            updateView = new RemoteViews(GlobalApplication.getContext().getPackageName(),
                                    WidgetLayouts.dialLayoutSize2);
                            break;
                    }

                    // Hour hand angle is 30 degrees per hour plus 0.5 per minute, truncated to
                    // int; at 14:31 it is 420 + 15.5 = 435.5, giving 435, which is the same
                    // position as 75 degrees. HOUR_OF_DAY runs 0 to 23, so the angle ranges up to
                    // 719.
                    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    int min = Calendar.getInstance().get(Calendar.MINUTE);
                    updateView.setImageViewBitmap(WidgetIds.hourHand,
                            ImageUtil.decodeFileRotated((int) (hour * 30 + min * 0.5), localWidgetNewBean.getWidget().getHandHourRes()));
                    // Minute hand turns 6 degrees per minute, so 30 minutes gives 180.
                    updateView.setImageViewBitmap(WidgetIds.minuteHand,
                            ImageUtil.decodeFileRotated(min * 6, localWidgetNewBean.getWidget().getHandMinRes()));
                    // The click intent is set again because a partial update carries only what
                    // this view sets.
                    setClickIntent(updateView, localWidgetNewBean.getWidget().getWidgetSize(),localWidgetNewBean.getAppWidgetId());

                    appWidgetManager.partiallyUpdateAppWidget(localWidgetNewBean.getAppWidgetId(), updateView);

                }
            }
        });

    }

    /**
     * Redraws one host id from its stored widget, or shows the default layout for widgetSize when
     * no widget is stored for that id.
     */
    public static void refreshWidget(int widgetId, int widgetSize){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (appWidgetManager == null) {
                    appWidgetManager = AppWidgetManager.getInstance(GlobalApplication.getContext());
                }
                WidgetNew widget = WidgetStore.getWidget(widgetId);
                if (widget == null){
                    setDefaultWidget(widgetId,widgetSize);
                }else {
                    WidgetLogger.debugWithCode("refreshWidget",
                            widgetId,
                            widget.getTitle());
                    RemoteViews updateView = createRemoteView(GlobalApplication.getContext(), widget, widgetId);
                    try {
                        // Full update, so the host gets the whole layout even with nothing cached for this id.
                        appWidgetManager.updateAppWidget(widgetId, updateView);
                    } catch (Exception e){
                        WidgetLogger.errorMessage("refreshWidget","IllegalArgumentException:" + e.getMessage());
                        ToastUtils.showShort("图片内存过大，无法显示");
                        setDefaultWidget(widgetId,widget.getWidgetSize());
                    }

                }
            }
        });
    }


    /**
     * Makes a tap on the background send a broadcast to ClickWidgetReceiver with the widget's
     * size, a target page route and its host id.
     */
    private static void setClickIntent(RemoteViews updateView, int size, int appWidgetId) {
        WidgetLogger.debugWithCode("setClick",appWidgetId,"");
        Intent toApp = new Intent(GlobalApplication.getContext(), ClickWidgetReceiver.class);
        toApp.putExtra("size_key", size);
        toApp.putExtra("to_page_key", "/works/widgetAddListPage");
        toApp.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The host id is the request code, so each widget gets its own PendingIntent; intents that
        // differ only in extras would otherwise share one, and FLAG_UPDATE_CURRENT would let the
        // last widget's extras win for all of them. FLAG_IMMUTABLE keeps the receiver's intent
        // fixed as built here.
        PendingIntent pending = PendingIntent.getBroadcast(GlobalApplication.getContext(),
                appWidgetId,
                toApp,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        updateView.setOnClickPendingIntent(WidgetIds.background, pending);
    }

    /**
     * Builds the picture-based layout used by every type other than 4 and 5, returning null when
     * no background bitmap can be loaded.
     */
    private static RemoteViews createCountRemoteView(Context context, WidgetNew widget, int appWidgetId) {
        WidgetLogger.debugWithCodeAndExtra("setCountRemoteView",
                appWidgetId,
                widget.getTitle(),
                "size:" + widget.getWidgetSize() + " widgetType："+widget.getType() + " localRes:" + widget.getLocalRes());

        RemoteViews updateView = null;
        //获取图片
        Bitmap bitmapCount = null;
        // A local resource string is parsed as a Uri and decoded with the value 30 passed for
        // rounding and bounded by the screen size; without one, the downloaded picture for the
        // widget's size is used.
        if (!TextUtils.isEmpty(widget.getLocalRes())) {
            String localPath = widget.getLocalRes();
            bitmapCount = ImageUtil.decodeUriRounded(GlobalApplication.getContext(),
                    Uri.parse(localPath), 30, GlobalApplication.getScreenWidth(), GlobalApplication.getScreenHeight());
        } else {
            String url = "";
            // Size 0 takes the large URL, 1 the medium and 2 the small; any other size leaves the
            // URL empty.
            switch (widget.getWidgetSize()){
                case 0:
                    url = widget.getComponent_large_url();
                    break;
                case 1:
                    url = widget.getComponent_medium_url();
                    break;
                case 2:
                    url = widget.getComponent_small_url();
                    break;
            }
            bitmapCount = ImageUtil.loadFileBitmap(GlobalApplication.getContext(), url, true);
        }

        // The layout is only inflated once a bitmap exists, so a missing picture yields null
        // instead of a blank widget.
        if (bitmapCount != null) {
            switch (widget.getWidgetSize()){
                case 0:
                    updateView = new RemoteViews(context.getPackageName(),
                            WidgetLayouts.countLayoutSize0);
                    break;
                case 1:
                    updateView = new RemoteViews(context.getPackageName(),
                            WidgetLayouts.countLayoutSize1);
                    break;
                default:
                    updateView = new RemoteViews(context.getPackageName(),
                            WidgetLayouts.countLayoutSize2);
                    break;
            }

            // The app logo follows the user setting: INVISIBLE keeps its space in the layout,
            // unlike GONE.
            updateView.setImageViewBitmap(WidgetIds.background, bitmapCount);
            updateView.setViewVisibility(WidgetIds.statusVisibility,
                    AppSettings.getInstance().isAppLogoShown() ? View.VISIBLE : View.INVISIBLE);

            // Types 2 and 3 show a title and a day-count text over the picture, both coloured with
            // the widget's colour; type 1 hides both texts; any other type keeps the layout's own
            // visibility.
            switch (widget.getType()){
                case 3:
                case 2:
                    // WidgetUIHelper builds the styled day-count text from the widget itself.
                    SpannableString daysCountSpannable = WidgetUIHelper.getDaysCountSpannable(context, widget);
                    updateView.setTextViewText(WidgetIds.titleText, widget.getTitle());
                    updateView.setTextViewText(WidgetIds.daysText, daysCountSpannable);
                    // getColor is treated as a packed ARGB int; at least 6 hex digits are written,
                    // so a colour without alpha (for example the default 0) reads as opaque RGB.
                    updateView.setTextColor(WidgetIds.titleText,Color.parseColor(String.format("#%06X", widget.getColor())));
                    updateView.setTextColor(WidgetIds.daysText,Color.parseColor(String.format("#%06X", widget.getColor())));
                    updateView.setViewVisibility(WidgetIds.titleText, View.VISIBLE);
                    updateView.setViewVisibility(WidgetIds.daysText, View.VISIBLE);
                    break;
                case 1:
                    updateView.setViewVisibility(WidgetIds.titleText, View.GONE);
                    updateView.setViewVisibility(WidgetIds.daysText, View.GONE);
                    break;
            }

            setClickIntent(updateView, widget.getWidgetSize(),appWidgetId);

        } else {
            // Toast is posted to the main thread since builders run on the executor; the caller
            // receives null.
            WidgetLogger.toastOnMainThread(context, "组件图片获取失败");
        }
        return updateView;
    }

    /**
     * Shows the plain default layout for a host id; unlike the refresh methods, it runs at once on
     * the caller's thread instead of being queued.
     */
    public static void setDefaultWidget(int appWidgetId, int size) {
        if (appWidgetManager == null){
            appWidgetManager = AppWidgetManager.getInstance(GlobalApplication.getContext());
        }

        WidgetLogger.debugWithCode("setDefaultWidget",appWidgetId," size:" + size);

        RemoteViews updateView = null;
        // Size 0 and 1 have their own default layouts; any other value, including an unknown one,
        // uses the size-2 layout.
        switch (size){
            case 0:
                updateView = new RemoteViews(GlobalApplication.getContext().getPackageName(),
                        WidgetLayouts.defaultLayoutSize0);
                break;
            case 1:
                updateView = new RemoteViews(GlobalApplication.getContext().getPackageName(),
                        WidgetLayouts.defaultLayoutSize1);
                break;
            default:
                updateView = new RemoteViews(GlobalApplication.getContext().getPackageName(),
                        WidgetLayouts.defaultLayoutSize2);
                break;
        }

        updateView.setViewVisibility(WidgetIds.statusVisibility,
                AppSettings.getInstance().isAppLogoShown() ? View.VISIBLE : View.INVISIBLE);
        // The default layout still gets the click intent so tapping it opens the target page.
        setClickIntent(updateView, size,appWidgetId);
        appWidgetManager.updateAppWidget(appWidgetId, updateView);
    }

    /**
     * Builds a full dial clock: background, dial face, centre cap, two date-style text bitmaps and
     * hands set to the current time, returning null for anything that is not type 5.
     */
    private static RemoteViews createDialRemoteView(Context context, WidgetNew widget, int appWidgetId, DialClockJsonBean dialClockJsonBean) {
        if (widget == null || widget.getType() != 5) {
            WidgetLogger.errorMessage("setElectRemoteView", "非表盘时钟组件");
            return null;
        }
        WidgetLogger.debugWithCode("setDialRemoteView",
                appWidgetId,
                widget.getTitle());

        RemoteViews updateView = null;

        // Sizes 2 and 3 both fall to the size-2 layout, the same choice refreshPartialDialClocks
        // makes.
        switch (widget.getWidgetSize()){

            case 0:
                updateView = new RemoteViews(context.getPackageName(),
                        WidgetLayouts.dialLayoutSize0);
                break;
            case 1:
                updateView = new RemoteViews(context.getPackageName(),
                        WidgetLayouts.dialLayoutSize1);
                break;
            default:
                updateView = new RemoteViews(context.getPackageName(),
                        WidgetLayouts.dialLayoutSize2);
                break;
        }

        // Without a local resource the layout's own background stays in place.
        if (!TextUtils.isEmpty(widget.getLocalRes())) {
            Bitmap bitmap = ImageUtil.decodeRoundedFile(widget.getLocalRes());
            updateView.setImageViewBitmap(WidgetIds.background, bitmap);
        }

        if (!TextUtils.isEmpty(widget.getDialRes())){
            // The dial face is decoded to fit 149 dp square for sizes 1, 2 and 3 and 226 dp square
            // for size 0 or any other value.
            if (widget.getWidgetSize() == 1 || widget.getWidgetSize() == 2 || widget.getWidgetSize() == 3){
                updateView.setImageViewBitmap(WidgetIds.dialFace,ImageUtil.decodeScaledFile(widget.getDialRes(), DensityUtil.dpToPx(GlobalApplication.getContext(),149),DensityUtil.dpToPx(GlobalApplication.getContext(),149)));
            } else {
                updateView.setImageViewBitmap(WidgetIds.dialFace,ImageUtil.decodeScaledFile(widget.getDialRes(), DensityUtil.dpToPx(GlobalApplication.getContext(),226),DensityUtil.dpToPx(GlobalApplication.getContext(),226)));
            }
        }

        // The centre image is decoded through the rotate path with 0 degrees, so it keeps its own
        // orientation.
        updateView.setImageViewBitmap(WidgetIds.dialCenter, ImageUtil.decodeFileRotated(0, widget.getDialCenterRes()));
        //需要处理文字
        if (widget.getWidgetSize() == 1){
            int centerX = dialClockJsonBean.getTextMediumLeftMargin()==0? 190:dialClockJsonBean.getTextMediumLeftMargin();
            updateView.setViewPadding(WidgetIds.dialTextView,DensityUtil.dpToPx(GlobalApplication.getContext(), centerX),0,0,0);
        } else if (widget.getWidgetSize() == 0){
            int centerY = dialClockJsonBean.getTextLagerTopMargin()==0? 240+20:dialClockJsonBean.getTextLagerTopMargin()+20;
            updateView.setViewPadding(WidgetIds.dialTextView,0,DensityUtil.dpToPx(GlobalApplication.getContext(), centerY),0,0);
        }

        // The two texts are drawn as bitmaps and set on image views with the title and days ids;
        // true and false choose which of the two texts WidgetUIHelper draws.
        updateView.setImageViewBitmap(WidgetIds.titleText, WidgetUIHelper.createDialTextBitmap(true,dialClockJsonBean,widget.getWidgetSize()));
        updateView.setImageViewBitmap(WidgetIds.daysText, WidgetUIHelper.createDialTextBitmap(false,dialClockJsonBean,widget.getWidgetSize()));
        // Hand angles use the same formula as refreshPartialDialClocks, so a later partial update
        // lines up with this full render.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int min = Calendar.getInstance().get(Calendar.MINUTE);
        updateView.setImageViewBitmap(WidgetIds.hourHand,
                ImageUtil.decodeFileRotated((int) (hour * 30 + min * 0.5), widget.getHandHourRes()));
        updateView.setImageViewBitmap(WidgetIds.minuteHand,
                ImageUtil.decodeFileRotated(min * 6, widget.getHandMinRes()));

        updateView.setViewVisibility(WidgetIds.statusVisibility,
                AppSettings.getInstance().isAppLogoShown() ? View.VISIBLE : View.INVISIBLE);

        setClickIntent(updateView, widget.getWidgetSize(),appWidgetId);

        return updateView;

    }

    /**
     * Builds a battery widget whose background picture is picked by the current charge level and
     * whose level text is placed by offsets from the config file; returns null for anything that
     * is not type 4.
     */
    private static RemoteViews createElectRemoteView(Context context, WidgetNew widget, int appWidgetId, final ElectricityJsonBean electricityJsonBean) {
        if (widget == null || widget.getType() != 4) {
            WidgetLogger.errorMessage("setElectRemoteView", "非电量组件");
            return null;
        }

        RemoteViews updateView = null;

        switch (widget.getWidgetSize()){
            case 0:
                updateView = new RemoteViews(context.getPackageName(),
                        WidgetLayouts.electLayoutSize0);
                break;
            case 1:
                updateView = new RemoteViews(context.getPackageName(),
                        WidgetLayouts.electLayoutSize1);
                break;
            default:
                updateView = new RemoteViews(context.getPackageName(),
                        WidgetLayouts.electLayoutSize2);
                break;
        }

        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a whole percentage.
        final int electricity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        WidgetLogger.debugWithCodeAndExtra("setElectRemoteView",
                appWidgetId,
                widget.getTitle(), "electLevel:" + electricity);


        // At 80 or more the 80 picture is used, from 50 the 50 picture, from 20 the 20 picture,
        // and below 20 the 10 picture; a level of 65 picks the 50 picture.
        Bitmap bitmap = ImageUtil.decodeRoundedFile(electricity >= 80 ? widget.getElec80Res() :
                (electricity >= 50 ? widget.getElec50Res() :
                        (electricity >= 20 ? widget.getElec20Res() : widget.getElec10Res())));

        updateView.setImageViewBitmap(WidgetIds.background, bitmap);
        updateView.setViewVisibility(WidgetIds.statusVisibility,
                AppSettings.getInstance().isAppLogoShown() ? View.VISIBLE : View.INVISIBLE);

        updateView.setImageViewBitmap(WidgetIds.electricityText, WidgetUIHelper.createElectricityBitmap(widget, electricityJsonBean, widget.getWidgetSize()));
        // Text offsets come from the config frame for the widget's size, in dp. A missing frame or
        // an x of 0 selects defaults of 10,24 for small, 35,26 for medium and 40,44 for large.
        // Because only x is tested, a frame with x 0 also loses its y. Large widgets add 10 dp to
        // the top, so a y of 30 gives 40 dp.
        int left = 0;
        int top = 0;
        switch (widget.getWidgetSize()){
            default:
                left = DensityUtil.dpToPx(context, electricityJsonBean.getSmallTextFrame() == null || electricityJsonBean.getSmallTextFrame().getX() == 0 ? 10:electricityJsonBean.getSmallTextFrame().getX());
                top = DensityUtil.dpToPx(context, electricityJsonBean.getSmallTextFrame() == null || electricityJsonBean.getSmallTextFrame().getX() == 0 ? 24:electricityJsonBean.getSmallTextFrame().getY());
                break;
            case 1:
                left = DensityUtil.dpToPx(context, electricityJsonBean.getMediumTextFrame() == null || electricityJsonBean.getMediumTextFrame().getX() == 0? 35:electricityJsonBean.getMediumTextFrame().getX());
                top = DensityUtil.dpToPx(context, 0+(electricityJsonBean.getMediumTextFrame() == null || electricityJsonBean.getMediumTextFrame().getX() == 0? 26:electricityJsonBean.getMediumTextFrame().getY()));
                break;
            case 0:
                left = DensityUtil.dpToPx(context, electricityJsonBean.getLagerTextFrame() == null || electricityJsonBean.getLagerTextFrame().getX() == 0? 40:electricityJsonBean.getLagerTextFrame().getX());
                top = DensityUtil.dpToPx(context, 10+(electricityJsonBean.getLagerTextFrame() == null || electricityJsonBean.getLagerTextFrame().getX() == 0? 44:electricityJsonBean.getLagerTextFrame().getY()));
                break;

        }
        // Padding moves the text bitmap inside its view instead of repositioning the view itself.
        updateView.setViewPadding(WidgetIds.electricityText, left, top, 0, 0);
        setClickIntent(updateView, widget.getWidgetSize(),appWidgetId);

        return updateView;
    }

    /**
     * Stores the host id that the next addWidget call will fill; it must be set before addWidget
     * is called, since addWidget reads the value at call time.
     */
    public static void setPendingWidgetId(int pendingWidgetId) {
        WidgetUpdater.pendingWidgetId = pendingWidgetId;
    }

    /**
     * Chooses a builder by widget type. For types 5 and 4 it first reads the config file that
     * WidgetZipHelper finds from the resource URL and parses it. A read failure logs the error and
     * returns null, and so does a builder that cannot load its picture; callers treat null as a
     * failed render.
     */
    private static RemoteViews createRemoteView(Context context, WidgetNew widget, int appWidgetId) {
        RemoteViews remoteView;
        if (widget.getType() == 5) {
            File zipFile = WidgetZipHelper.getZipFile(widget.getResource_url());
            try {

                String content = DialClockFileUtils.readFileContent(zipFile);
                DialClockJsonBean dialClockJsonBean = DialClockFileUtils.parseDialClockJson(content);
                WidgetLogger.debugMessage("setRemoteView", "dialClockJsonBean:" + dialClockJsonBean.toString());

                remoteView = createDialRemoteView(context, widget, appWidgetId, dialClockJsonBean);

            } catch (IOException e) {
                WidgetLogger.errorMessage("setRemoteView", "exception:" + e.getMessage());
                e.printStackTrace();
                remoteView = null;
            }

        } else if (widget.getType() == 4) {
            File zipFile = WidgetZipHelper.getZipFile(widget.getResource_url());
            try {
                String content = DialClockFileUtils.readFileContent(zipFile);
                ElectricityJsonBean electricityJsonBean = DialClockFileUtils.parseElectricityJson(content);
                WidgetLogger.debugMessage("setRemoteView", "ElectricityJsonBean:" + electricityJsonBean.toString());

                remoteView = createElectRemoteView(context, widget, appWidgetId, electricityJsonBean);
            } catch (IOException e) {
                WidgetLogger.errorMessage("setRemoteView", "exception:" + e.getMessage());
                e.printStackTrace();
                remoteView = null;
            }
        } else {
            // Every type other than 4 and 5, including unknown ones, goes to the count builder.
            remoteView = createCountRemoteView(context, widget, appWidgetId);
        }

        return remoteView;

    }

}
