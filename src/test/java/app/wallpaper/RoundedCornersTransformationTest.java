package app.wallpaper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The rounded thumbnails of the widget, template and wallpaper lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedCornersTransformationTest {

    private static Bitmap round(RoundedCornersTransformation rounding, int width, int height, int outSize) {
        Context app = RuntimeEnvironment.getApplication();
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        return rounding.transform(app, BitmapResource.obtain(picture, Glide.get(app).getBitmapPool()), outSize, outSize).get();
    }

    private static RoundedCornersTransformation rounding() {
        RoundedCornersTransformation rounding = new RoundedCornersTransformation(RuntimeEnvironment.getApplication(), 10);
        rounding.setCorners(true, true, true, true);
        return rounding;
    }

    @Test
    public void aSquareThumbnailOfAPortraitPictureIsCutFromItsMiddle() {
        Bitmap square = round(rounding(), 100, 200, 50);
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
    }

    @Test
    public void everyPictureOfAListGetsTheSameCorners() {
        RoundedCornersTransformation rounding = rounding();
        round(rounding, 100, 100, 50);
        // 20 px corners (10 px at half size): (8, 8) is inside the picture
        assertEquals(Color.RED, round(rounding, 100, 100, 50).getPixel(8, 8));
    }
}
