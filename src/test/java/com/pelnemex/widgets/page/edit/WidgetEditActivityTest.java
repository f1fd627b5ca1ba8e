package com.pelnemex.widgets.page.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.baselib.database.manager.WidgetDatabase;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.common.storage.StoragePath;
import com.pelnemex.main.page.MainActivity;
import com.pelnemex.widget.R;
import com.pelnemex.widgets.page.Frames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class WidgetEditActivityTest {

    private static WidgetEditActivity open(WidgetNew widget) {
        Application app = RuntimeEnvironment.getApplication();
        WidgetEditActivity activity = Robolectric.buildActivity(WidgetEditActivity.class,
                new Intent(app, WidgetEditActivity.class).putExtra("widget_key", (android.os.Parcelable) widget)).setup().get();
        Frames.run(100);
        return activity;
    }

    private static void tapItem(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void daysCounterEditsThePreviewSavesAndReopensWithTheSavedValues() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.point(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WidgetEditActivity activity = open(Frames.widget(app, 12, 0));
        View small = activity.findViewById(R.id.layout_widget_small);
        TextView title = small.findViewById(R.id.widget_title);
        assertEquals("Days until", title.getText().toString());

        ((EditText) activity.findViewById(R.id.et_title)).setText("Exam");
        assertEquals("Exam", title.getText().toString());
        tapItem(activity.findViewById(R.id.color_recycler_view), 1);
        assertEquals(Color.parseColor("#333333"), title.getCurrentTextColor());

        activity.findViewById(R.id.ll_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Frames.find(picker.getWindow().getDecorView(), DatePicker.class, null).updateDate(2030, 0, 2);
        Frames.find(picker.getWindow().getDecorView(), Button.class, "确定").performClick();
        assertEquals("2030/01/02", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());

        tapItem(activity.findViewById(R.id.size_recycler_view), 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_widget_large).getVisibility());
        assertEquals(View.GONE, small.getVisibility());

        activity.findViewById(R.id.tv_save_btn).performClick();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("tab_key", -1));
        WidgetNew saved = WidgetDatabase.toWidgetNew(WidgetDatabase.getInstance(app).queryWidgets(WidgetDatabase.getUserId(app)).get(0));
        assertEquals("Exam", saved.getTitle());
        assertEquals(0, saved.getWidgetSize());
        assertEquals(0x333333, saved.getColor());

        WidgetEditActivity reopened = open(saved);
        assertEquals("Exam", ((EditText) reopened.findViewById(R.id.et_title)).getText().toString());
        assertEquals("2030/01/02", ((TextView) reopened.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.layout_widget_large).getVisibility());
        assertEquals("Exam", ((TextView) reopened.findViewById(R.id.layout_widget_large).findViewById(R.id.widget_title)).getText().toString());
    }

    @Test
    public void galleryPictureIsCroppedToTheSizeAndShownInThePreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.point(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WidgetEditActivity activity = open(Frames.widget(app, 11, 0));
        // the picture the user picks in the gallery
        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        activity.findViewById(R.id.tv_gallery).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), crop.getComponent().getClassName());
        int width = GlobalApplication.getScreenWidth();
        // the small size crops a square
        assertEquals(width, crop.getIntExtra("height_key", 0));
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, crop).setup().get();
        Frames.run(100);
        // a picture larger than the screen is sampled down no further than the screen needs
        assertTrue(((BitmapDrawable) ((ImageView) editor.findViewById(R.id.clip_img)).getDrawable()).getBitmap().getWidth() >= width);
        editor.findViewById(R.id.fl_sure).performClick();
        Frames.await(editor::isFinishing);
        Frames.run(100);

        // the saved widget carries the cropped picture
        activity.findViewById(R.id.tv_save_btn).performClick();
        String localRes = WidgetDatabase.toWidgetNew(WidgetDatabase.getInstance(app).queryWidgets(WidgetDatabase.getUserId(app)).get(0)).getLocalRes();
        assertNotNull(localRes);
        File cropped = new File(StoragePath.getFilesDirectory(app) + File.separator + "Picture", Uri.parse(localRes).getLastPathSegment());
        assertTrue(cropped.exists());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), bounds);
        assertEquals(width, bounds.outWidth);
        assertEquals(width, bounds.outHeight);
    }
}
