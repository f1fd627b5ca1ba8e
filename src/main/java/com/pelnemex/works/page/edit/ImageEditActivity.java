/*
 * Routed screen that shows a drawable downsampled toward the screen size in a clip view and places
 * the clip from screen dimensions. Decoding takes two passes: a bounds-only pass picks a
 * power-of-two sample size, then the real decode uses it.
 */
package com.pelnemex.works.page.edit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.works.R;
import com.pelnemex.works.databinding.ImageEditBinding;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

@Route(path = "/works/imgEditPage")
public class ImageEditActivity extends BaseActivity<ImageEditBinding , BaseViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_image_edit;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        Bitmap bitmap =  decodeSampledBitmap(getResources() ,R.drawable.bg , GlobalApplication.screenWidth ,GlobalApplication.screenHeight );
        binding.clipImageView.setImageBitmap(bitmap);
        // On a 1080x1920 screen this passes 540, 540 and 480.
        binding.clipImageView.setClipLocation(GlobalApplication.screenWidth / 2 ,GlobalApplication.screenWidth / 2 , GlobalApplication.screenHeight/4);
    }

    public static Bitmap decodeSampledBitmap(Resources res, int resId,
                                             int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds pass fills outWidth and outHeight without allocating pixels and returns no
        // bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be cleared, or the second decode would also return only bounds.
        options.inJustDecodeBounds = false;
        options.inScaled = true;
        return BitmapFactory.decodeResource(res, resId, options);
    }


    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1, a full-resolution decode, when the check below fails.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqHeight) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Start at 2 and keep doubling while either half dimension still reaches the requested size
            inSampleSize = 2;
            // Example: a 4000x3000 image with request 1080x1920 gives halves 2000 and 1500; at 2,
            // neither 1000 reaches 1920 nor 750 reaches 1080, so the result stays 2.
            while ((halfWidth / inSampleSize >= reqHeight) || (halfHeight / inSampleSize >= reqWidth)) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

}
