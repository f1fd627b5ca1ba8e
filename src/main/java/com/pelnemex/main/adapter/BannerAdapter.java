/*
 * Shows each Wallpaper as a banner image and lets callers replace the whole list. How it binds
 * depends on GlobalApplication.isLargeScreen. On large screens the image is resized for the
 * orientation and loaded with rounded corners. Otherwise it loads as is, and a tap posts a
 * TextItem event on the default EventBus.
 */
package com.pelnemex.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnemex.api.bean.Wallpaper;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.baselib.util.ImageUtil;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.ViewIds;
import com.pelnemex.main.model.TextItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BannerAdapter extends BaseQuickAdapter<Wallpaper, BaseViewHolder> {

    private List<Wallpaper> wallpapers;

    public BannerAdapter(List<Wallpaper> wallpapers) {
        super(LayoutIds.item_banner, wallpapers);
        this.wallpapers = wallpapers;

    }

    @Override
    protected void convert(BaseViewHolder holder, Wallpaper item) {
        ImageView iv = holder.getView(ViewIds.iv_banner);
        if (GlobalApplication.isLargeScreen) {
            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
            // The cast needs the banner image's parent in item_banner to be a RelativeLayout, or a
            // ClassCastException follows.
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            if (GlobalApplication.isLandscape()) {
                // Landscape width is the screen height less 300dp, scaled by 1920/1200 = 1.6.
                // Example: a 1200px height at density 2 gives (1200 − 600) × 1.6 = 960px.
                relativeLayoutParams.width =
                        (int) ((GlobalApplication.getScreenHeight() - DensityUtil.dp2px(getContext(), 300)) * 1920 * 1f / 1200);

            } else {
                relativeLayoutParams.leftMargin = DensityUtil.dp2px(getContext(), 30);
                relativeLayoutParams.rightMargin = DensityUtil.dp2px(getContext(), 30);

            }
            ImageUtil.loadRoundedImage(iv, 20, item.getWallpaper_url());
        } else {
            ImageUtil.loadImage(iv, item.getWallpaper_url());
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap posts a new TextItem carrying this fixed text, for any EventBus
                    // subscriber to receive.
                    EventBus.getDefault().post(new TextItem("CHANG_WALLPAPER_VISIBLE_NOTIFICATION"));
                }
            });
        }
    }

    /**
     * setList swaps the data shown by the adapter. The field is assigned as well so it stays the
     * same list reference.
     */
    public void setWallpapers(List<Wallpaper> wallpapers) {
        this.wallpapers = wallpapers;
        setList(wallpapers);
    }

}
