/*
 * Lets the user edit a dial clock widget's title, size (small, medium or large) and background
 * picture, with a live preview. initData loads the widget into the view model, then lays out the
 * preview and the picture list. initViewObservable wires the title, the buttons and the size list,
 * and registers for EventBus events. The view model's widget object is the shared state: every
 * control writes into it, and two Runnables redraw the preview from it into whichever size layout
 * applyWidgetSize last picked. The needSave flag records any change, so leaving the screen first
 * asks whether to save.
 */
package com.pelnemex.widgets.page.edit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.baselib.util.RoundBackgroundDrawable;
import com.pelnemex.common.PermissionsChecker;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.permission.ui.PermissionsActivity;
import com.pelnemex.widget.ColorIds;
import com.pelnemex.widget.LayoutIds;
import com.pelnemex.widget.StringIds;
import com.pelnemex.widget.ViewIds;
import com.pelnemex.widget.databinding.WidgetActivityDialClockEditBinding;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.dialog.DialogActionListener;
import app.dialog.RewardTipDialog;
import app.router.RouterHelper;
import app.wallpaper.WidgetUIHelper;
import app.adapter.PhotoAdapter;
import app.adapter.TextAdapter;
import app.bean.PhotoItem;
import app.bean.UriBean;
import app.bean.SizeItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：钟表组件编辑页
 */
@Route(path = "/widget/dialWidgetEditPage")
public class DialClockEditActivity extends me.goldze.mvvmhabit.base.BaseActivity<WidgetActivityDialClockEditBinding, DialClockEditViewModel> {
    /**
     * Adapter for the size choices; onActivityResult reads its selected item to choose the crop
     * height for a picked picture.
     */
    private TextAdapter sizeAdapter;
    private PhotoAdapter picAdapter;
    /**
     * applyWidgetSize re-points these view fields to children of the layout now shown. The refresh
     * tasks read them only when they run, so a queued task draws into the layout chosen last.
     */
    private ImageView widgetMainImage;
    private RelativeLayout widgetMediumLayout;
    private ImageView widgetImageTop;
    private ImageView widgetImageBottom;
    private ImageView widgetImageLeft;
    private ImageView widgetImageRight;
    private ImageView widgetImageExtraA;
    private ImageView widgetImageExtraB;
    private RecyclerView sizeRecyclerView;
    RewardTipDialog permissionDialog;
    /**
     * The single permission checked when the screen is wired and again each time the gallery
     * button is tapped.
     */
    private final String[] requiredPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set by title edits, gallery taps, picture taps and size taps; only confirmExit reads it, to
     * choose between closing at once and asking to save.
     */
    boolean needSave = false;

    /**
     * Must run before initSizeList, because it decides which of the two size lists becomes
     * sizeRecyclerView. The tablet list is used only on a large screen in landscape; otherwise the
     * regular one is shown.
     */
    private void initView() {
        if (GlobalApplication.isLargeScreen) {
            binding.llSaveBtn.getLayoutParams().width = DensityUtil.dpToPx(this, 330.0F);
            LinearLayout.LayoutParams saveBtnLayoutParams = (LinearLayout.LayoutParams) binding.tvSaveBtn.getLayoutParams();
            saveBtnLayoutParams.bottomMargin = DensityUtil.dpToPx(this, 37.0F);
            if (GlobalApplication.isLandscape()) {
                binding.sizeRecyclerView.setVisibility(View.GONE);
                binding.tabletSizeRecyclerView.setVisibility(View.VISIBLE);
                sizeRecyclerView = binding.tabletSizeRecyclerView;
            } else {
                binding.sizeRecyclerView.setVisibility(View.VISIBLE);
                binding.tabletSizeRecyclerView.setVisibility(View.GONE);
                sizeRecyclerView = binding.sizeRecyclerView;
            }
        } else {
            binding.sizeRecyclerView.setVisibility(View.VISIBLE);
            binding.tabletSizeRecyclerView.setVisibility(View.GONE);
            sizeRecyclerView = binding.sizeRecyclerView;
        }
        // The stored title is filled in before the watcher below is attached, so showing it does
        // not set needSave.
        binding.etTitle.setText(((DialClockEditViewModel) viewModel).getWidget().getTitle());
        binding.etTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title field becomes focusable only after a tap. hideSoftInput turns focus
                // off again, so each new tap reaches this listener and reopens the keyboard.
                binding.etTitle.setFocusable(true);
                binding.etTitle.setFocusableInTouchMode(true);
                binding.etTitle.requestFocus();
                binding.etTitle.findFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 2 is the value of InputMethodManager.SHOW_FORCED.
                inputManager.showSoftInput(binding.etTitle, 2);
            }
        });
        binding.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit marks the screen as changed and writes the whole current text into the
                // widget, so the widget title tracks the field.
                needSave = true;
                ((DialClockEditViewModel) viewModel).getWidget().setTitle(s.toString());
            }
        });
        RoundBackgroundDrawable.apply(binding.llSaveBtn, DensityUtil.dpToPx(this, 24.0F), getResources().getColor(ColorIds.saveButtonBg),
                DensityUtil.dpToPx(this, 44.0F), DensityUtil.dpToPx(this, 0.0F), DensityUtil.dpToPx(this, 13.0F));
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });
        binding.tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the storage permission, a dialog offers to open the app's system
                // settings, and closing it does nothing. With the permission, needSave is set
                // before the picker opens, so cancelling the picker still counts as a change.
                if (PermissionsChecker.lacksPermissions(DialClockEditActivity.this, requiredPermissions)) {
                    RewardTipDialog pd = new RewardTipDialog(DialClockEditActivity.this, new DialogActionListener() {
                        @Override
                        public void onKeepWatching() {
                            PermissionUtils.launchAppDetailsSettings();
                        }

                        @Override
                        public void onClose() {

                        }
                    });
                    pd.setTitleText(getString(StringIds.permissionTitle));
                    pd.setCloseText(getString(StringIds.permissionClose));
                    pd.setKeepWatchText(getString(StringIds.permissionConfirm));
                    pd.show();
                } else {
                    needSave = true;
                    openGalleryPicker();
                }
            }
        });
        // The click is tracked before the VIP check, so it is counted even when saving is refused.
        // When checkVipAccess returns false nothing is saved; after a save the screen stays open.
        binding.tvSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DialClockEditViewModel) viewModel).trackEvent("click_funwidgets_editpage_save");
                if (!((DialClockEditViewModel) viewModel).checkVipAccess(getString(StringIds.vipTip))) {
                    return;
                }
                ((DialClockEditViewModel) viewModel).saveWidget();
            }
        });
    }

    /**
     * Closes at once when nothing changed. Otherwise it shows a save prompt whose confirm action
     * saves and closes only if checkVipAccess passes, and otherwise leaves the prompt open. The
     * prompt's close action closes without saving.
     */
    private void confirmExit() {
        Logger.d("DialClockEditActivity-", "needSave:" + needSave);
        if (!needSave) {
            finish();
            return;
        }
        RewardTipDialog pd = new RewardTipDialog(DialClockEditActivity.this, new DialogActionListener() {
            @Override
            public void onKeepWatching() {
                if (!((DialClockEditViewModel) viewModel).checkVipAccess(getString(StringIds.vipTip))) {
                    return;
                }
                ((DialClockEditViewModel) viewModel).saveWidget();
                permissionDialog.dismiss();
                finish();
            }

            @Override
            public void onClose() {
                permissionDialog.dismiss();
                finish();
            }
        });
        pd.setTitleText(getString(StringIds.saveTipTitle));
        pd.setKeepWatchText(getString(StringIds.saveTipConfirm));
        // Assigned before show, because both listener actions dismiss the prompt through this
        // field.
        permissionDialog = pd;
        pd.show();
    }

    /**
     * Builds the picture list from the view model's local files; when localFiles is null the list
     * is empty. If the widget has no picture yet, the one named "background" is applied first, so
     * its item can start selected. Only files whose name contains "replace_background" are listed,
     * and an item is selected when its absolute path equals the widget's current picture path.
     */
    private void initPicList() {
        List<PhotoItem> list = new ArrayList<>();
        if (((DialClockEditViewModel) viewModel).localFiles != null) {
            if (TextUtils.isEmpty(((DialClockEditViewModel) viewModel).getWidget().getLocalRes())) {
                ((DialClockEditViewModel) viewModel).applyLocalResByName("background");
            }
            for (File file : ((DialClockEditViewModel) viewModel).localFiles) {
                if (file.getName().contains("replace_background")) {
                    list.add(new PhotoItem(file, ((DialClockEditViewModel) viewModel).getWidget().getLocalRes().equals(file.getAbsolutePath())));
                }
            }
        }
        picAdapter = new PhotoAdapter(list);
        binding.recyclerViewPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewPic.setAdapter(picAdapter);
        picAdapter.addChildClickViewIds(ViewIds.ivPicItem);
        picAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Logger.d("DialClockEditActivity-", "onItemChildClick:" + position);
                // needSave is set before the check below, so tapping the picture already chosen
                // still marks the screen as changed even though nothing else happens.
                needSave = true;
                String path = picAdapter.getData().get(position).getFile().getAbsolutePath();
                if (path.equals(((DialClockEditViewModel) viewModel).getWidget().getLocalRes())) {
                    return;
                }
                // Marks only the tapped item. For example, tapping position 2 of 4 leaves items 0,
                // 1 and 3 unselected.
                for (int i = 0; i < picAdapter.getData().size(); i++) {
                    picAdapter.getData().get(i).setSelect(i == position);
                }
                ((DialClockEditViewModel) viewModel).getWidget().setLocalRes(path);
                picAdapter.notifyDataSetChanged();
                // Only the dial face is redrawn here; the hands and dial texts keep what
                // fullRefreshTask last drew.
                mainHandler.post(picRefreshTask);
            }
        });
    }

    /**
     * The labels are the Chinese words for small, medium and large. Their size codes 2, 1 and 0
     * are the values applyWidgetSize switches on. The item whose code equals the widget's size
     * starts selected, and if none matches, none is.
     */
    private void initSizeList() {
        List<SizeItem> sizes = new ArrayList<>();
        sizes.add(new SizeItem("小", false, 2));
        sizes.add(new SizeItem("中", false, 1));
        sizes.add(new SizeItem("大", false, 0));

        for (SizeItem sizeItem : sizes) {
            if (sizeItem.getSize() == ((DialClockEditViewModel) viewModel).getWidget().getWidgetSize()) {
                sizeItem.setSelected(true);
            }
        }

        sizeAdapter = new TextAdapter(sizes);
        sizeRecyclerView.setAdapter(sizeAdapter);
        sizeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sizeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                needSave = true;
                // Rebuilds the selection so only the clicked position is marked. The size is
                // stored in the widget before applyWidgetSize redraws from it.
                for (SizeItem item : sizes) {
                    if (sizes.indexOf(item) == position) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                SizeItem sizeItem = sizes.get(position);
                Logger.d("DialClockEditActivity-", sizeItem.toString());
                ((DialClockEditViewModel) viewModel).getWidget().setWidgetSize(sizeItem.getSize());
                applyWidgetSize(sizeItem.getSize());
            }
        });
    }

    /**
     * Uses the same filtering and selection as initPicList, but refills the existing adapter's
     * list in place. It does nothing until initPicList has made the adapter; in initData's
     * callback applyWidgetSize runs before initPicList, so that first call skips the list.
     */
    private void refreshPicList() {
        if (picAdapter == null) {
            return;
        }
        List<PhotoItem> list = new ArrayList<>();
        if (((DialClockEditViewModel) viewModel).localFiles != null) {
            if (TextUtils.isEmpty(((DialClockEditViewModel) viewModel).getWidget().getLocalRes())) {
                ((DialClockEditViewModel) viewModel).applyLocalResByName("background");
            }
            for (File file : ((DialClockEditViewModel) viewModel).localFiles) {
                if (file.getName().contains("replace_background")) {
                    list.add(new PhotoItem(file, ((DialClockEditViewModel) viewModel).getWidget().getLocalRes().equals(file.getAbsolutePath())));
                }
            }
        }
        picAdapter.getData().clear();
        picAdapter.getData().addAll(list);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * The view model is told of the new size first and the picture list is refreshed. Then the
     * chosen layout is sized, the view fields are pointed into it, the other two layouts are
     * hidden and a full redraw is queued. For example, size 1 gives a 360 by 180 dp medium preview
     * and size 0 a 360 by 376 dp large one, while 2 or any other value gives a 169 dp square.
     */
    private void applyWidgetSize(int widgetSize) {
        Logger.i("DialClockEditActivity-", "widgetSize:" + widgetSize);
        ((DialClockEditViewModel) viewModel).applyWidgetSize(widgetSize);
        refreshPicList();
        TextView title;
        ViewGroup.LayoutParams layoutParams;
        // 0 is the large widget, 1 the medium one, any other size the small one
        switch (widgetSize) {
            case 0:
                layoutParams = binding.layoutWidgetLarge.getLayoutParams();
                layoutParams.width = DensityUtil.dpToPx(this, 360.0F);
                layoutParams.height = DensityUtil.dpToPx(this, 376.0F);
                widgetMainImage = binding.layoutWidgetLarge.findViewById(ViewIds.ivWidgetMain);
                widgetMediumLayout= binding.layoutWidgetLarge.findViewById(ViewIds.rlWidgetMedium);
                widgetImageTop = binding.layoutWidgetLarge.findViewById(ViewIds.ivWidgetTop);
                widgetImageBottom = binding.layoutWidgetLarge.findViewById(ViewIds.ivWidgetBottom);
                widgetImageLeft = binding.layoutWidgetLarge.findViewById(ViewIds.ivWidgetLeft);
                widgetImageRight = binding.layoutWidgetLarge.findViewById(ViewIds.ivWidgetRight);
                title = binding.layoutWidgetLarge.findViewById(ViewIds.tvWidgetTitle);
                widgetImageExtraA = binding.layoutWidgetLarge.findViewById(ViewIds.ivWidgetExtraA);
                widgetImageExtraB = binding.layoutWidgetLarge.findViewById(ViewIds.ivWidgetExtraB);
                binding.layoutWidgetSmall.setVisibility(View.GONE);
                binding.layoutWidgetMedium.setVisibility(View.GONE);
                binding.layoutWidgetLarge.setVisibility(View.VISIBLE);
                // Posted on the layout rather than run now, so the redraw happens on the main
                // thread after this method has finished changing sizes and visibility.
                binding.layoutWidgetLarge.post(fullRefreshTask);
                break;
            case 1:
                layoutParams = binding.layoutWidgetMedium.getLayoutParams();
                layoutParams.width = DensityUtil.dpToPx(this, 360.0F);
                layoutParams.height = DensityUtil.dpToPx(this, 180.0F);
                widgetMainImage = binding.layoutWidgetMedium.findViewById(ViewIds.ivWidgetMain);
                widgetMediumLayout=binding.layoutWidgetMedium.findViewById(ViewIds.rlWidgetMedium);
                widgetImageTop = binding.layoutWidgetMedium.findViewById(ViewIds.ivWidgetTop);
                widgetImageBottom = binding.layoutWidgetMedium.findViewById(ViewIds.ivWidgetBottom);
                widgetImageLeft = binding.layoutWidgetMedium.findViewById(ViewIds.ivWidgetLeft);
                widgetImageRight = binding.layoutWidgetMedium.findViewById(ViewIds.ivWidgetRight);
                title = binding.layoutWidgetMedium.findViewById(ViewIds.tvWidgetTitle);
                widgetImageExtraA = binding.layoutWidgetMedium.findViewById(ViewIds.ivWidgetExtraA);
                widgetImageExtraB = binding.layoutWidgetMedium.findViewById(ViewIds.ivWidgetExtraB);
                binding.layoutWidgetSmall.setVisibility(View.GONE);
                binding.layoutWidgetMedium.setVisibility(View.VISIBLE);
                binding.layoutWidgetLarge.setVisibility(View.GONE);
                binding.layoutWidgetMedium.post(fullRefreshTask);
                break;
            // This branch leaves widgetMediumLayout and the two extra image fields as they were.
            // They still point into the layout used before, or stay null if only the small one has
            // been shown.
            default:
                layoutParams = binding.layoutWidgetSmall.getLayoutParams();
                layoutParams.width = DensityUtil.dpToPx(this, 169.0F);
                layoutParams.height = DensityUtil.dpToPx(this, 169.0F);
                widgetMainImage = binding.layoutWidgetSmall.findViewById(ViewIds.ivWidgetMain);
                widgetImageTop = binding.layoutWidgetSmall.findViewById(ViewIds.ivWidgetTop);
                widgetImageBottom = binding.layoutWidgetSmall.findViewById(ViewIds.ivWidgetBottom);
                widgetImageLeft = binding.layoutWidgetSmall.findViewById(ViewIds.ivWidgetLeft);
                widgetImageRight = binding.layoutWidgetSmall.findViewById(ViewIds.ivWidgetRight);
                title = binding.layoutWidgetSmall.findViewById(ViewIds.tvWidgetTitle);
                binding.layoutWidgetSmall.setVisibility(View.VISIBLE);
                binding.layoutWidgetMedium.setVisibility(View.GONE);
                binding.layoutWidgetLarge.setVisibility(View.GONE);
                binding.layoutWidgetSmall.post(fullRefreshTask);
                break;
        }
        // The title text is hidden in every size layout.
        title.setVisibility(View.GONE);
        RoundBackgroundDrawable.Builder builder = new RoundBackgroundDrawable.Builder();
        builder.setRadius(DensityUtil.dpToPx(this, 10.0F));
        builder.setShadowColor(getResources().getColor(ColorIds.imageShadow));
        builder.setShadowRadius(DensityUtil.dpToPx(this, 5.0F));
        builder.setShadowDx(DensityUtil.dpToPx(this, 1.0F));
        builder.setShadowDy(DensityUtil.dpToPx(this, 7.0F));
        RoundBackgroundDrawable imgViewBackground = builder.build();
        binding.llImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(binding.llImage, imgViewBackground);
    }

    /**
     * Main-thread handler used to queue preview redraws after a picture change.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Redraws the whole preview from the widget and the view model's dial config. The dial face
     * goes into the main, top and bottom images and the medium layout, the hands into the left and
     * right images, then the dial texts into the two extra images for the current size.
     */
    private Runnable fullRefreshTask = new Runnable() {
        @Override
        public void run() {
            WidgetUIHelper.loadDialClock(((DialClockEditViewModel) viewModel).getWidget(),
                    ((DialClockEditViewModel) viewModel).dialConfig,
                    widgetMainImage,
                    widgetImageTop,
                    widgetImageBottom,widgetMediumLayout);
            WidgetUIHelper.loadClockHands(((DialClockEditViewModel) viewModel).getWidget(), widgetImageLeft, widgetImageRight);
            WidgetUIHelper.setDialTextViews(((DialClockEditViewModel) viewModel).dialConfig, widgetImageExtraA, widgetImageExtraB,((DialClockEditViewModel) viewModel).getWidget().getWidgetSize());

        }
    };

    /**
     * Lighter redraw used after a picture change: only the dial face, from the same fields
     * fullRefreshTask uses.
     */
    private Runnable picRefreshTask = new Runnable() {
        @Override
        public void run() {
            WidgetUIHelper.loadDialClock(((DialClockEditViewModel) viewModel).getWidget(),
                    ((DialClockEditViewModel) viewModel).dialConfig,
                    widgetMainImage,
                    widgetImageTop,
                    widgetImageBottom,widgetMediumLayout);
        }
    };

    /**
     * The widget comes from the launching intent's "widget_key" extra. Once the view model reports
     * it loaded, the preview is laid out for the stored size, and only then is the picture list
     * built.
     */
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            ((DialClockEditViewModel) viewModel).loadWidget((WidgetNew) getIntent().getParcelableExtra("widget_key"), new DialClockEditViewModel.LoadCallback() {
                @Override
                public void onLoaded() {
                    applyWidgetSize(((DialClockEditViewModel) viewModel).getWidget().getWidgetSize());
                    initPicList();
                }
            });
        }
    }

    /**
     * Handles results by request code; only 102, the code openGalleryPicker starts with, is acted
     * on here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("DialClockEditActivity-", "requestCode:" + requestCode);
        Logger.d("DialClockEditActivity-", "data:" + data);
        if (requestCode == 102) {
            BaseApplication.b_3 = true;
            // When the picker returns no data, nothing more happens. Otherwise the picked URI goes
            // to the image edit page, for result 103, with a target width and height.
            if (data != null) {
                Uri uri = data.getData();
                boolean landscape = GlobalApplication.isLandscape();
                int screenHeight = GlobalApplication.getScreenHeight();
                int screenWidth = GlobalApplication.getScreenWidth();
                // In landscape the width is taken from the screen height.
                int width = landscape ? screenHeight : screenWidth;
                int height = !landscape ? screenWidth : screenHeight;
                SizeItem selectedItem = sizeAdapter.getSelectedItem();
                // the medium widget crops to its own aspect ratio
                if (selectedItem.getSize() == 1) {
                    // Integer arithmetic: for a width of 1080 the height becomes 1080 * 169 / 360
                    // = 507.
                    height = width * 169 / 360;
                }
                Bundle bundle = new Bundle();
                bundle.putString("uri_key", String.valueOf(uri));
                bundle.putInt("width_key", width);
                bundle.putInt("height_key", height);

                RouterHelper.navigateForResult(this, "/widget/imgEditPage", bundle, 103, Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
    }

    /**
     * Back goes through the same save prompt as the back icon.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViewObservable.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the delivered URI's string as the widget's picture and queues a full redraw of the
     * preview. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicResultEvent(UriBean picResultEvent) {
        if (picResultEvent != null) {
            Uri uri = picResultEvent.getUri();
            ((DialClockEditViewModel) viewModel).getWidget().setLocalRes(uri.toString());
            Logger.d("DialClockEditActivity-", "localUri:" + ((DialClockEditViewModel) viewModel).getWidget().getLocalRes());
            mainHandler.post(fullRefreshTask);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        C();
    }

    /**
     * Opens the system picker for any image type; onActivityResult handles its result under
     * request code 102.
     */
    public void openGalleryPicker() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, 102);
    }

    /**
     * Making the title non-focusable again after the keyboard hides lets the next tap reach its
     * click listener.
     */
    @Override
    public void hideSoftInput(IBinder binder) {
        super.hideSoftInput(binder);
        binding.etTitle.setFocusable(false);
    }

    @Override
    public int initContentView(@Nullable Bundle savedInstanceState) {
        return LayoutIds.widgetActivityDialClockEdit;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    /**
     * Returns early when the view model has no widget, leaving the views unwired and the activity
     * not registered for events. Otherwise it wires the views, builds the size list and registers
     * for picture events. If the storage permission is missing, it also opens the permission
     * screen with request code 104.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        Logger.d("DialClockEditActivity-", "initViewObservable");
        if (((DialClockEditViewModel) viewModel).getWidget() == null) {
            return;
        }
        initView();
        initSizeList();
        EventBus.getDefault().register(this);
        if (PermissionsChecker.lacksPermissions(this, requiredPermissions)) {
            PermissionsActivity.startActivityForResult(this, false, 104, requiredPermissions);
        }
    }
}
