/*
 * Edits a dial clock widget end to end. It fetches widget 0 of category 14 from the server, opens
 * DialClockEditActivity on it and waits until the pack's two backgrounds are listed. It then
 * switches to the medium size, picks the second background, sets a title and saves. Finally it
 * reopens the saved widget to check that the title and size come back. NATIVE mode runs the
 * activity with Robolectric's native graphics.
 */
package com.pelnemex.widgets.page.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.baselib.database.manager.WidgetDatabase;
import com.pelnemex.widget.R;
import com.pelnemex.widgets.page.Frames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialClockEditActivityTest {

    private static DialClockEditActivity open(WidgetNew widget) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The cast selects putExtra's Parcelable overload for the widget.
        DialClockEditActivity activity = Robolectric.buildActivity(DialClockEditActivity.class,
                new Intent(app, DialClockEditActivity.class).putExtra("widget_key", (android.os.Parcelable) widget)).setup().get();
        // the background choices appear once the pack is downloaded and read
        Frames.await(() -> {
            RecyclerView pics = activity.findViewById(R.id.recycler_view_pic);
            return pics.getAdapter() != null && pics.getAdapter().getItemCount() == 2;
        });
        return activity;
    }

    @Test
    public void dialEditorOffersThePackBackgroundsAndSavesTheChosenOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.point(app);
        DialClockEditActivity activity = open(Frames.widget(app, 14, 0));
        // The view model's widget is read once and then checked after the later clicks, so its
        // resource paths show each change as it is made.
        WidgetNew widget = new ViewModelProvider(activity).get(DialClockEditViewModel.class).getWidget();
        assertTrue(widget.getLocalRes().endsWith("/small/background.png"));
        assertTrue(widget.getHandHourRes().endsWith("/small/hour_hand.png"));

        // medium size: the pack's medium files
        RecyclerView sizes = activity.findViewById(R.id.size_recycler_view);
        // Without a measure and layout, here at 1080x200, the RecyclerView has no view holders,
        // and findViewHolderForAdapterPosition returns null.
        sizes.measure(0, 0);
        sizes.layout(0, 0, 1080, 200);
        // Position 1 is the medium size: the medium layout becomes visible and the dial path moves
        // to the pack's medium folder.
        sizes.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_widget_medium).getVisibility());
        assertTrue(widget.getDialRes().endsWith("/medium/dial.png"));

        RecyclerView pics = activity.findViewById(R.id.recycler_view_pic);
        pics.measure(0, 0);
        pics.layout(0, 0, 1080, 200);
        pics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivPicItem).performClick();
        ((EditText) activity.findViewById(R.id.et_title)).setText("Kitchen clock");

        activity.findViewById(R.id.tv_save_btn).performClick();
        // Reads the first stored widget for the current user id and converts it back, so the
        // checks see what was written to the database, not the view model's object.
        WidgetNew saved = WidgetDatabase.toWidgetNew(WidgetDatabase.getInstance(app).queryWidgets(WidgetDatabase.getUserId(app)).get(0));
        assertEquals(5, saved.getType());
        // Size 1 matches the size row picked at position 1.
        assertEquals(1, saved.getWidgetSize());
        assertEquals("Kitchen clock", saved.getTitle());
        assertTrue(saved.getLocalRes().endsWith("/medium/replace_background2.png"));

        // Reopening from the saved widget checks that the editor restores the title and the medium
        // size from it.
        DialClockEditActivity reopened = open(saved);
        assertEquals("Kitchen clock", ((EditText) reopened.findViewById(R.id.et_title)).getText().toString());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.layout_widget_medium).getVisibility());
    }
}
