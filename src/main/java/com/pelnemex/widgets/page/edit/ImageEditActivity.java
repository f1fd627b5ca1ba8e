/*
 * Shows an image from the URI passed in the intent and lets the user crop it inside a clip area
 * sized by the intent's width and height. Confirming crops on the main thread, saves the result on
 * a background thread, posts the saved Uri as a UriBean on the default EventBus and closes the
 * screen. Back closes the screen without posting anything.
 */
package com.pelnemex.widgets.page.edit;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.util.ImageUtil;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.widget.LayoutIds;
import com.pelnemex.widget.StringIds;
import com.pelnemex.widget.databinding.WidgetActivityImageEditBinding;

import app.dialog.ProgressDialog;
import app.bean.UriBean;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/widget/imgEditPage")
public class ImageEditActivity extends BaseActivity<WidgetActivityImageEditBinding, BaseViewModel> {
    private Uri imageUri;
    private int clipWidth, clipHeight;
    /**
     * showLoading replaces this with a new dialog on every call.
     */
    ProgressDialog loadingDialog;

    private void showLoading(String msg) {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setLoadingMessage(msg);
        loadingDialog.show();
    }


    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.ACTIVITY_IMAGE_EDIT;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        if (getIntent() != null) {
            imageUri = Uri.parse(getIntent().getStringExtra("uri_key"));
            // Both sizes default to the screen width, so missing extras give a square clip area as
            // wide as the screen.
            clipWidth = getIntent().getIntExtra("width_key", GlobalApplication.getScreenWidth());
            clipHeight = getIntent().getIntExtra("height_key", GlobalApplication.getScreenWidth());
        }

        Bitmap bitmap = ImageUtil.decodeUriSampled(this, imageUri,
                GlobalApplication.getScreenWidth(),
                GlobalApplication.getScreenHeight());
        binding.clipImg.setImageBitmap(bitmap);
        // The last argument centres the clip area vertically; for example, screen height 2000 and
        // clipHeight 1000 give 500.
        binding.clipImg.setClipLocation(clipWidth, clipHeight,
                (GlobalApplication.getScreenHeight() - clipHeight) / 2);

        binding.flSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(getString(StringIds.LOADING_TEXT));
                // The crop is taken on the main thread before the worker starts; only the save
                // runs off it.
                Bitmap clipped = binding.clipImg.clip();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("ImageEditActivity-", "clip uri:" + clipped);
                        Uri uri = ImageUtil.saveBitmapToPictures(ImageEditActivity.this,
                                clipped, System.currentTimeMillis() + "");
                        Logger.d("ImageEditActivity-", "clip uri:" + uri);
                        //关闭loading
                        dismissLoading();
                        // Subscribers receive the saved Uri before this screen finishes.
                        EventBus.getDefault().post(new UriBean(uri));
                        finish();
                    }
                }).start();

            }
        });

        binding.flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
