/*
 * Lets the user edit one widget passed in the launching intent (title, target date, size, text
 * color and background picture) against a live preview shown in a small, medium or large mock
 * layout. Setup runs in initData, which reads the widget, and then initViewObservable, which picks
 * the list views, builds the preview, fills the size and color pickers and wires the listeners.
 * Each edit writes straight into the shared widget object and sets needSave. A picture goes from
 * the gallery to the image editor page, and the edited result comes back as an event-bus UriBean.
 * Saving requires a free widget or an active VIP; it stores the widget, redraws the home-screen
 * widget and opens the main page.
 */
package com.pelnemex.widgets.page.edit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.baselib.appwidget.store.WidgetUpdater;
import com.pelnemex.baselib.database.manager.WidgetDatabase;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.baselib.util.RoundBackgroundDrawable;
import com.pelnemex.common.PermissionsChecker;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.permission.ui.PermissionsActivity;
import com.pelnemex.widget.ColorIds;
import com.pelnemex.widget.databinding.WidgetActivityWidgetEditBinding;
import com.pelnemex.widget.LayoutIds;
import com.pelnemex.widget.StringIds;
import com.pelnemex.widget.ViewIds;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.loper7.date_time_picker.DateTimePicker;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.dratalor.accountui.util.AccountStartUtil;

import app.vip.cache.UserInfoCache;
import app.vip.network.VipInfoCache;
import app.logging.EventTracker;
import app.dialog.DialogActionListener;
import app.dialog.RewardTipDialog;
import app.wallpaper.WidgetUIHelper;
import app.router.RouterHelper;
import app.adapter.ColorAdapter;
import app.adapter.TextAdapter;
import app.bean.ColorItem;
import app.bean.UriBean;
import app.bean.SizeItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/widget/widgetEditPage")
public class WidgetEditActivity extends BaseActivity<WidgetActivityWidgetEditBinding, WidgetEditViewModel> {

    /**
     * Preview views of whichever size layout is visible. initView points them at the small layout,
     * and applyWidgetSize re-points them on every size change, so code that writes to the preview
     * must read these fields afresh and not keep its own copies.
     */
    private ImageView previewImage;
    private TextView titleView;
    private TextView dateView;
    private TextView badgeView;
    /**
     * The widget being edited, read from the intent extra. Every picker and text listener writes
     * into this one object, and saveWidget persists it. If it is null, initViewObservable returns
     * before any view is set up.
     */
    private WidgetNew widget;
    private TextAdapter sizeAdapter;
    private ColorAdapter colorAdapter;
    /**
     * Backing lists for the two pickers; the adapter position passed to the click listeners is an
     * index into these lists.
     */
    private List<SizeItem> sizeItems;
    private List<ColorItem> colorItems;
    /**
     * Chosen in initView between the phone and tablet lists, so both must be set before
     * initSizePicker and initColorPicker run.
     */
    private RecyclerView sizeList;
    private RecyclerView colorList;

    /**
     * Checked once when the screen opens and again on each tap of the gallery button.
     */
    private final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Formats the target date for the time row; the widget itself keeps the date in seconds.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Holds the exit confirmation dialog so that its own callbacks can dismiss it; checkVipAccess
     * builds a separate local dialog and leaves this field alone.
     */
    RewardTipDialog dialog;
    /**
     * Set by any edit (title text, size, color, date tap, gallery pick) and read only by
     * confirmExit; nothing in this class sets it back to false.
     */
    boolean needSave = false;

    /**
     * The picked image comes back to onActivityResult under request code 102.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 102);
    }

    /**
     * Sends the event with the widget id under functionWidgetsID, or an empty id when the widget
     * is null.
     */
    private void reportEvent(String event) {
        Map<String, String> valueMap = new HashMap<>();
        String widgetId = "";
        if (widget != null) {
            widgetId = widget.getId() + "";
        }
        valueMap.put("functionWidgetsID", widgetId);
        EventTracker.getInstance().logEventWithParams(event, valueMap);
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return LayoutIds.widget_activity_widget_edit;
    }

    /**
     * Returns true only when the widget is free (vip 0) or the user's VIP is active. A null widget
     * gives false with no dialog. In every other case it shows an upsell dialog and returns false,
     * so callers just stop; a purchase or login started from that dialog does not re-run the
     * caller's action.
     */
    private boolean checkVipAccess(@NonNull String name) {
        if (widget == null) return false;
        if (widget.getVip() == 0) {
            return true;
        }
        if (VipInfoCache.getInstance().isActivated()) {
            return true;
        }

        // A local dialog, separate from the dialog field that confirmExit uses.
        RewardTipDialog dialog = new RewardTipDialog(this, new DialogActionListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onKeepWatching() {
                EventTracker.getInstance().logEvent("click_templateDetail_vipTip_buy"); // 点击激励弹窗－去解锁
                if (UserInfoCache.getInstance().isLoggedIn()) {
                    Bundle bundle = new Bundle();
                    // Passes the widget id and the key name so the purchase page knows which item
                    // the purchase is for.
                    bundle.putString("buy_for_id_key", widget.getId() + "");
                    bundle.putString("buy_for_name_key", "functionWidgetsID");
                    RouterHelper.navigateWithBundle("/mine/vipPurchasePage", bundle);
                } else {
                    // 如果未登录，显示登录对话框
                    AccountStartUtil.INSTANCE.start(WidgetEditActivity.this, TAG, null, false);
                }
            }
        });
        // The name fills both placeholders in the title string.
        dialog.setTitleText(getString(StringIds.rewardtip_dialog_title, name, name));
        dialog.setKeepWatchText(getString(StringIds.rewardtip_dialog_only_vip_button));
        dialog.show();
        EventTracker.getInstance().logEvent("expose_templateDetail_vipTip"); // 曝光激励弹窗
        return false;
    }

    // 检查是否保存并退出
    private void confirmExit() {
        Logger.d(TAG, "needSave:" + needSave);
        // With nothing changed the screen closes at once. Otherwise a dialog offers discard (the
        // close button) or save-and-quit (the main button).
        if (!needSave) {
            finish();
            return;
        }
        RewardTipDialog dialog1 = new RewardTipDialog(this, new DialogActionListener() {
            @Override
            public void onClose() {
                // By now the field refers to dialog1, because it is assigned below before show.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onKeepWatching() {
                // A paid widget without VIP stops here, with no save and no finish, and the upsell
                // dialog is shown instead.
                if (!checkVipAccess(getString(StringIds.success_tip))) {
                    return;
                }
                // saveWidget starts navigation to the main page before this screen finishes.
                saveWidget();
                dialog.dismiss();
                finish();
            }
        });
        dialog1.setTitleText(getString(StringIds.widgetEditPage_confirm_exit));
        dialog1.setKeepWatchText(getString(StringIds.widgetEditPage_quit_edit));
        // Assigned before show so the callbacks above, which read the field, dismiss this dialog.
        dialog = dialog1;
        dialog.show();
    }

    private void initColorPicker() {
        colorItems = new ArrayList<>();

        // Six hex digits, as the presets are written (black, 0, is "#000000").
        ColorItem colorInfo = new ColorItem(String.format("#%06X", widget.getColor()), true, widget.getColor());
        Logger.i(TAG, "initColor:" + colorInfo.toString());

        // Five presets. With the widget's own color added the list still holds five entries: a
        // matching preset is moved to the front, or else the last preset is dropped and the
        // current color takes index 0.
        colorItems.add(new ColorItem("#333333", false, Integer.valueOf("333333", 16)));
        colorItems.add(new ColorItem("#FFFFFF", false, Integer.valueOf("FFFFFF", 16)));
        colorItems.add(new ColorItem("#FF9B81", false, Integer.valueOf("FF9B81", 16)));
        colorItems.add(new ColorItem("#88BFFF", false, Integer.valueOf("88BFFF", 16)));
        colorItems.add(new ColorItem("#ECAAEC", false, Integer.valueOf("ECAAEC", 16)));

        ColorItem sameColor = null;

        for (ColorItem colorItem : colorItems) {
            // The match ignores case. If several presets match, the last one wins.
            if (colorItem.getColorStr().equalsIgnoreCase(colorInfo.getColorStr())) {
                sameColor = colorItem;
            }
        }
        // Example: color 0x123456 gives "#123456", which matches nothing, so "#ECAAEC" at index 4
        // is removed and the list becomes #123456 (selected), #333333, #FFFFFF, #FF9B81, #88BFFF.
        if (sameColor == null) {
            colorItems.remove(4);
            colorItems.add(0, colorInfo);
        } else {
            // Example: color 0x88BFFF matches the fourth preset, which moves from index 3 to 0 and
            // is marked selected; no entry is dropped.
            colorItems.remove(sameColor);
            sameColor.setSelected(true);
            colorItems.add(0, sameColor);
        }

        colorAdapter = new ColorAdapter(colorItems);
        colorList.setAdapter(colorAdapter);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorList.addItemDecoration(new com.yanzhenjie.recyclerview.widget.DefaultItemDecoration(getResources().getColor(ColorIds.color_divider), DensityUtil.dp2px(this, 14.0F), DensityUtil.dp2px(this, 14.0F)));
        colorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Selection goes by list position i, so exactly one item ends up selected, and the
                // adapter is refreshed as a whole.
                needSave = true;
                for (ColorItem colorItem : colorItems) {
                    if (colorItems.indexOf(colorItem) == i) {
                        colorItem.setSelected(true);
                    } else {
                        colorItem.setSelected(false);
                    }
                }
                baseQuickAdapter.notifyDataSetChanged();
                // Only the integer color is stored on the widget; the preview text is recolored at
                // once without a full preview refresh.
                widget.setColor(colorItems.get(i).getColor());
                // refresh color preview
                Logger.i(TAG, "color:" + colorItems.get(i).getColorStr());
                WidgetUIHelper.setTextColors(titleView, dateView, widget);
            }
        });
    }

    private void initSizePicker() {
        // The labels read small, medium and large, and map to the size codes 2, 1 and 0 that
        // applyWidgetSize switches on.
        sizeItems = new ArrayList<>();
        sizeItems.add(new SizeItem("小", false, 2));
        sizeItems.add(new SizeItem("中", false, 1));
        sizeItems.add(new SizeItem("大", false, 0));

        // -1 marks a widget with no size yet and turns it into small (2). Any other value outside
        // 0 to 2 leaves no item selected.
        if (widget.getWidgetSize() == -1) {
            widget.setWidgetSize(2);
        }

        for (SizeItem sizeItem : sizeItems) {
            if (sizeItem.getSize() == widget.getWidgetSize()) {
                sizeItem.setSelected(true);
            }
        }
        sizeAdapter = new TextAdapter(sizeItems);
        sizeList.setAdapter(sizeAdapter);
        sizeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sizeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                needSave = true;
                for (SizeItem sizeItem : sizeItems) {
                    if (sizeItems.indexOf(sizeItem) == i) {
                        sizeItem.setSelected(true);
                    } else {
                        sizeItem.setSelected(false);
                    }
                }
                baseQuickAdapter.notifyDataSetChanged();
                SizeItem sizeItem = sizeItems.get(i);
                Logger.d(TAG, sizeItem.toString());
                widget.setWidgetSize(sizeItem.getSize());

                // Swaps the visible preview layout and re-points previewImage, titleView and
                // dateView to it, so the color and title listeners write to the new layout from
                // then on.
                applyWidgetSize(sizeItem.getSize());
            }
        });
    }

    @Override
    public void initData() {
        // Runs before initViewObservable, which depends on widget being read here; a missing extra
        // leaves it null and the screen unconfigured.
        super.initData();
        if (getIntent() != null) {
            widget = getIntent().getParcelableExtra("widget_key");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        Logger.d(TAG, "initViewObservable");

        if (widget == null) {
            return;
        }

        // initView must run first: it sets sizeList and colorList for the picker setup below and
        // binds the preview fields that applyWidgetSize then re-points.
        initView();

        // Runs before initSizePicker, so a stored -1 is still -1 here; the switch default shows
        // the small layout, which matches the 2 the picker then stores.
        applyWidgetSize(widget.getWidgetSize());

        initSizePicker();
        initColorPicker();

        ((WidgetActivityWidgetEditBinding) binding).etTitle.setText(widget.getTitle());

        ((WidgetActivityWidgetEditBinding) binding).etTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((WidgetActivityWidgetEditBinding) binding).etTitle.setFocusable(true);
                ((WidgetActivityWidgetEditBinding) binding).etTitle.setFocusableInTouchMode(true);
                ((WidgetActivityWidgetEditBinding) binding).etTitle.requestFocus();
                ((WidgetActivityWidgetEditBinding) binding).etTitle.findFocus();
                // Focus is turned back on here because hideSoftInput makes the title field
                // non-focusable; SHOW_FORCED opens the keyboard for the field that just requested
                // focus.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(((WidgetActivityWidgetEditBinding) binding).etTitle, InputMethodManager.SHOW_FORCED);
            }
        });

        ((WidgetActivityWidgetEditBinding) binding).etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is added after the initial setText, so loading the saved title does
                // not count as a change.
                needSave = true;
                titleView.setText(s.toString());
                widget.setTitle(s.toString());
            }
        });

        ((WidgetActivityWidgetEditBinding) binding).ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });
        ((WidgetActivityWidgetEditBinding) binding).llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks a change on the tap itself, even if the picker is then closed without a
                // choice.
                needSave = true;
                showDatePicker();
            }
        });
        ((WidgetActivityWidgetEditBinding) binding).tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With storage access missing, a dialog offers the app's system settings page and
                // does not ask for the permission again here.
                if (PermissionsChecker.lacksPermissions(WidgetEditActivity.this, storagePermissions)) {
                    RewardTipDialog dialog1 = new RewardTipDialog(WidgetEditActivity.this, new DialogActionListener() {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onKeepWatching() {
                            PermissionUtils.launchAppDetailsSettings();
                        }
                    });
                    dialog1.setTitleText(getString(StringIds.request_permission_dialog_storage_tip));
                    dialog1.setCloseText(getString(StringIds.cancel));
                    dialog1.setKeepWatchText(getString(StringIds.request_permission_dialog_go_setting));
                    dialog1.show();
                } else {
                    // open gallery
                    needSave = true;
                    // needSave is already set before any image is chosen, so cancelling the
                    // gallery still brings up the exit prompt.
                    openGallery();
                }
            }
        });
        ((WidgetActivityWidgetEditBinding) binding).tvSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged before the VIP check, so blocked attempts are counted as well.
                reportEvent("click_funwidgets_editpage_save");
                // 权限校验
                if (!checkVipAccess(getString(StringIds.success_tip))) {
                    return;
                }

                // Unlike the exit path, this screen is not finished here; saveWidget only
                // navigates to the main page.
                saveWidget();
            }
        });

        // Registered only once a widget is present, so that onPicResultEvent can receive the
        // edited picture; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Asks for storage access once on entry; onActivityResult has no branch for request code
        // 104 and acts only on 102.
        if (PermissionsChecker.lacksPermissions(this, storagePermissions)) {
            PermissionsActivity.startActivityForResult(this, false, 104,
                    storagePermissions);
        }
    }

    private void initView() {
        // Large screens widen the save button and raise its bottom margin, and in landscape they
        // switch to the tablet size and color lists; every branch sets both sizeList and
        // colorList.
        if (GlobalApplication.isLargeScreen) {
            ((WidgetActivityWidgetEditBinding) binding).llSaveBtn.getLayoutParams().width = DensityUtil.dp2px(this, 330.0F);
            ((LinearLayout.LayoutParams) ((WidgetActivityWidgetEditBinding) binding).tvSaveBtn.getLayoutParams()).bottomMargin = DensityUtil.dp2px(this, 37.0F);

            if (GlobalApplication.isLandscape()) {
                ((WidgetActivityWidgetEditBinding) binding).sizeRecyclerView.setVisibility(View.GONE);
                ((WidgetActivityWidgetEditBinding) binding).tabletSizeRecyclerView.setVisibility(View.VISIBLE);
                sizeList = ((WidgetActivityWidgetEditBinding) binding).tabletSizeRecyclerView;

                ((WidgetActivityWidgetEditBinding) binding).colorRecyclerView.setVisibility(View.GONE);
                ((WidgetActivityWidgetEditBinding) binding).tabletColorRecyclerView.setVisibility(View.VISIBLE);
                colorList = ((WidgetActivityWidgetEditBinding) binding).tabletColorRecyclerView;
            } else {
                ((WidgetActivityWidgetEditBinding) binding).sizeRecyclerView.setVisibility(View.VISIBLE);
                ((WidgetActivityWidgetEditBinding) binding).tabletSizeRecyclerView.setVisibility(View.GONE);
                sizeList = ((WidgetActivityWidgetEditBinding) binding).sizeRecyclerView;

                ((WidgetActivityWidgetEditBinding) binding).colorRecyclerView.setVisibility(View.VISIBLE);
                ((WidgetActivityWidgetEditBinding) binding).tabletColorRecyclerView.setVisibility(View.GONE);
                colorList = ((WidgetActivityWidgetEditBinding) binding).colorRecyclerView;
            }
        } else {
            ((WidgetActivityWidgetEditBinding) binding).sizeRecyclerView.setVisibility(View.VISIBLE);
            ((WidgetActivityWidgetEditBinding) binding).tabletSizeRecyclerView.setVisibility(View.GONE);
            sizeList = ((WidgetActivityWidgetEditBinding) binding).sizeRecyclerView;

            ((WidgetActivityWidgetEditBinding) binding).colorRecyclerView.setVisibility(View.VISIBLE);
            ((WidgetActivityWidgetEditBinding) binding).tabletColorRecyclerView.setVisibility(View.GONE);
            colorList = ((WidgetActivityWidgetEditBinding) binding).colorRecyclerView;
        }

        // The preview fields start on the small layout; applyWidgetSize re-points them right after
        // initView returns.
        previewImage = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetSmall.findViewById(ViewIds.widget_image);
        titleView = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetSmall.findViewById(ViewIds.widget_title);
        dateView = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetSmall.findViewById(ViewIds.widget_date);
        badgeView = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetSmall.findViewById(ViewIds.widget_badge);
        badgeView.setVisibility(View.GONE);

        // Only types 2 and 3 carry text: they show title and date plus the content, time and color
        // rows, while every other type keeps just the size and picture rows.
        if (widget.getType() != 3 && widget.getType() != 2) {
            titleView.setVisibility(View.GONE);
            dateView.setVisibility(View.GONE);
            ((WidgetActivityWidgetEditBinding) binding).rlContent.setVisibility(View.GONE);
            ((WidgetActivityWidgetEditBinding) binding).rlSize.setVisibility(View.VISIBLE);
            ((WidgetActivityWidgetEditBinding) binding).rlTime.setVisibility(View.GONE);
            ((WidgetActivityWidgetEditBinding) binding).rlPickPic.setVisibility(View.VISIBLE);
            ((WidgetActivityWidgetEditBinding) binding).rlColor.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            dateView.setVisibility(View.VISIBLE);
            ((WidgetActivityWidgetEditBinding) binding).rlContent.setVisibility(View.VISIBLE);
            ((WidgetActivityWidgetEditBinding) binding).rlSize.setVisibility(View.VISIBLE);
            ((WidgetActivityWidgetEditBinding) binding).rlTime.setVisibility(View.VISIBLE);
            ((WidgetActivityWidgetEditBinding) binding).rlPickPic.setVisibility(View.VISIBLE);
            ((WidgetActivityWidgetEditBinding) binding).rlColor.setVisibility(View.VISIBLE);
            // Fills the preview text and the date label for the stored target date.
            refreshTime();
        }

        RoundBackgroundDrawable.apply(((WidgetActivityWidgetEditBinding) binding).llSaveBtn, DensityUtil.dp2px(this, 24.0F), getResources().getColor(ColorIds.save_button_shadow), DensityUtil.dp2px(this, 44.0F), DensityUtil.dp2px(this, 0.0F), DensityUtil.dp2px(this, 13.0F));
    }

    /**
     * Posted by applyWidgetSize to the preview layout it just made visible, so the image and text
     * load on a later main-loop turn, after that method's size and visibility changes.
     */
    private Runnable refreshPreview = new Runnable() {
        @Override
        public void run() {
            WidgetUIHelper.loadWidgetImage(previewImage, widget, 10);
            WidgetUIHelper.setTitleAndDaysText(titleView, dateView, widget);
        }
    };

    private void saveWidget() {
        Logger.d(TAG, "saveWidget");

        WidgetDatabase database = WidgetDatabase.getInstance(this);
        // Stored under the current user's id; the home-screen widget with the same data id is then
        // redrawn from the saved data.
        database.saveWidget(WidgetDatabase.getUserId(this), widget);
        WidgetUpdater.refreshEditableWidget(widget.getDataId());

        Bundle bundle = new Bundle();
        // Opens the main page on tab 2 once the save is done.
        bundle.putInt("tab_key", 2);
        RouterHelper.navigateWithContext(this, "/main/mainPage", bundle);

        reportEvent("expose_funwidgets_editpage_saveSuccess");
    }

    /**
     * Shows the preview layout for the size code (0 is large at 360 by 400 dp, 1 is medium at 360
     * by 200 dp, anything else is small at 169 by 200 dp), hides the other two and re-points the
     * preview fields to it. It also writes the code into the widget, including -1 when called
     * before initSizePicker.
     */
    private void applyWidgetSize(int widgetSize) {
        Logger.i(TAG, "widgetSize:" + widgetSize);
        widget.setWidgetSize(widgetSize);

        switch (widgetSize) {
            case 0: // large
                ViewGroup.LayoutParams params = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetLarge.getLayoutParams();
                params.width = DensityUtil.dp2px(this, 360.0F);
                params.height = DensityUtil.dp2px(this, 400.0F);

                previewImage = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetLarge.findViewById(ViewIds.widget_image);
                titleView = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetLarge.findViewById(ViewIds.widget_title);
                dateView = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetLarge.findViewById(ViewIds.widget_date);
                badgeView = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetLarge.findViewById(ViewIds.widget_badge);

                ((WidgetActivityWidgetEditBinding) binding).layoutWidgetSmall.setVisibility(View.GONE);
                ((WidgetActivityWidgetEditBinding) binding).layoutWidgetMedium.setVisibility(View.GONE);
                ((WidgetActivityWidgetEditBinding) binding).layoutWidgetLarge.setVisibility(View.VISIBLE);

                ((WidgetActivityWidgetEditBinding) binding).layoutWidgetLarge.post(refreshPreview);
                break;
            case 1: // medium
                ViewGroup.LayoutParams params1 = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetMedium.getLayoutParams();
                params1.width = DensityUtil.dp2px(this, 360.0F);
                params1.height = DensityUtil.dp2px(this, 200.0F);

                previewImage = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetMedium.findViewById(ViewIds.widget_image);
                titleView = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetMedium.findViewById(ViewIds.widget_title);
                dateView = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetMedium.findViewById(ViewIds.widget_date);
                badgeView = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetMedium.findViewById(ViewIds.widget_badge);

                ((WidgetActivityWidgetEditBinding) binding).layoutWidgetSmall.setVisibility(View.GONE);
                ((WidgetActivityWidgetEditBinding) binding).layoutWidgetMedium.setVisibility(View.VISIBLE);
                ((WidgetActivityWidgetEditBinding) binding).layoutWidgetLarge.setVisibility(View.GONE);

                ((WidgetActivityWidgetEditBinding) binding).layoutWidgetMedium.post(refreshPreview);
                break;
            default: // small
                ViewGroup.LayoutParams params2 = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetSmall.getLayoutParams();
                params2.width = DensityUtil.dp2px(this, 169.0F);
                params2.height = DensityUtil.dp2px(this, 200.0F);

                previewImage = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetSmall.findViewById(ViewIds.widget_image);
                titleView = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetSmall.findViewById(ViewIds.widget_title);
                dateView = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetSmall.findViewById(ViewIds.widget_date);
                badgeView = ((WidgetActivityWidgetEditBinding) binding).layoutWidgetSmall.findViewById(ViewIds.widget_badge);

                ((WidgetActivityWidgetEditBinding) binding).layoutWidgetSmall.setVisibility(View.VISIBLE);
                ((WidgetActivityWidgetEditBinding) binding).layoutWidgetMedium.setVisibility(View.GONE);
                ((WidgetActivityWidgetEditBinding) binding).layoutWidgetLarge.setVisibility(View.GONE);

                ((WidgetActivityWidgetEditBinding) binding).layoutWidgetSmall.post(refreshPreview);
                break;
        }

        // INVISIBLE keeps the badge's space in the layout, whereas initView uses GONE.
        badgeView.setVisibility(View.INVISIBLE);

        // Same type rule as in initView, now applied to the views of the newly visible layout.
        if (widget.getType() != 3 && widget.getType() != 2) {
            titleView.setVisibility(View.GONE);
            dateView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            dateView.setVisibility(View.VISIBLE);

            refreshTime();
        }

        RoundBackgroundDrawable background;
        // Preview container background: 10 dp corners and a 5 dp shadow blur, offset 1 dp right
        // and 7 dp down.
        RoundBackgroundDrawable.Builder builder = new RoundBackgroundDrawable.Builder();
        builder.setRadius(DensityUtil.dp2px(this, 10.0F));
        builder.setShadowColor(getResources().getColor(ColorIds.widget_shadow));
        builder.setShadowRadius(DensityUtil.dp2px(this, 5.0F));
        builder.setShadowDx(DensityUtil.dp2px(this, 1.0F));
        builder.setShadowDy(DensityUtil.dp2px(this, 7.0F));
        background = builder.build();
        ((WidgetActivityWidgetEditBinding) binding).llImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(((WidgetActivityWidgetEditBinding) binding).llImage, background);
    }

    @Override
    public void hideSoftInput(IBinder b) {
        super.hideSoftInput(b);
        ((WidgetActivityWidgetEditBinding) binding).etTitle.setFocusable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "requestCode:" + requestCode);
        Logger.d(TAG, "data:" + data);
        // Gallery pick only. The chosen image goes to the image editor with a target width and
        // height, and the edited result arrives through onPicResultEvent and not through this
        // method.
        if (requestCode == 102) {
            BaseApplication.b_3 = true;
            if (data != null) {
                Uri uri = data.getData();
                // Calculate Target Height
                boolean landscape = GlobalApplication.isLandscape();
                int screenHeight = GlobalApplication.getScreenHeight();
                int screenWidth = GlobalApplication.getScreenWidth();
                // In landscape the screen height is used as the target width.
                int targetWidth = landscape ? screenHeight : screenWidth;
                int targetHeight;
                // Height follows the selected size: medium is 169/360 of the width, large 376/360,
                // and small is square. With a width of 1080, medium gives 1080*169/360 = 507,
                // large 1080*376/360 = 1128, and small 1080; integer division truncates.
                if (sizeAdapter.getSelectedItem().getSize() == 1) {
                    targetHeight = targetWidth * 169 / 360;
                } else if (sizeAdapter.getSelectedItem().getSize() == 0) {
                    targetHeight = targetWidth * 376 / 360;
                } else {
                    targetHeight = targetWidth;
                }

                Bundle bundle = new Bundle();
                bundle.putString("uri_key", String.valueOf(uri));
                bundle.putInt("width_key", targetWidth);
                bundle.putInt("height_key", targetHeight);
                // Opens the editor under request code 103.
                RouterHelper.navigateForResult(this, "/widget/imgEditPage", bundle, 103, Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
    }

    private void refreshTime() {
        WidgetUIHelper.setTitleAndDaysText(titleView, dateView, widget);
        // target_date is held in seconds; multiplying by 1000L gives milliseconds as a long.
        Date date = new Date(widget.getTarget_date() * 1000L);
        String newDate = dateFormat.format(date);
        ((WidgetActivityWidgetEditBinding) binding).tvTime.setText(newDate);
        Logger.i(TAG, "refreshTime:" + newDate);
    }

    private void showDatePicker() {
        int theme_color = getResources().getColor(ColorIds.theme_color);

        // The picker shows year, month and day only, and starts at the stored target date.
        new CardDatePickerDialog.Builder(this)
                .setTitle("选择目标时间")
                .setDefaultTime(widget.getTarget_date() * 1000L)
                .setDisplayType(new int[]{DateTimePicker.Companion.getYEAR(), DateTimePicker.Companion.getMONTH(), DateTimePicker.Companion.getDAY()})
                .setOnChoose("确定", new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long time) {
                        // The picker returns milliseconds, and dividing by 1000 stores whole
                        // seconds; 5,999 ms, for example, becomes 5.
                        widget.setTarget_date(time / 1000);
                        refreshTime();
                        return null;
                    }
                })
                .setBackNow(true)
                .build().show();
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same save prompt as the back icon.
        confirmExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends delivery of UriBean events to this screen.
        EventBus.getDefault().unregister(this);
    }

    private static final String TAG = "WidgetEditActivity-";

    /**
     * Called on the main thread when a UriBean is posted, which is how the edited picture arrives;
     * the URI is stored as the widget's local resource and the current preview image is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicResultEvent(UriBean event) {
        if (event != null) {
            Uri uri = event.getUri();
            widget.setLocalRes(uri.toString());
            Logger.d(TAG, "localUri:" + widget.getLocalRes());
            WidgetUIHelper.loadWidgetImage(previewImage, widget, 10);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, including returns from the gallery and the image editor.
        reportEvent("expose_funwidgets_editpage");
        C();
    }
}
