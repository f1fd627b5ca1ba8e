/*
 * Stores one template and one widget for the current user, shows WorksFragment in an empty host
 * and checks that both appear with the widget first. It then deletes the widget through the
 * long-press dialog. All counts are relative to before, the number of rows queryWidgets returned
 * at the start.
 */
package com.pelnemex.works.page.work;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.api.bean.WidgetTemplate;
import com.pelnemex.apowerwidgets.R;
import com.pelnemex.baselib.database.manager.WidgetDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WorksFragmentTest {

    @Test
    public void listsSavedTemplateAndWidgetNewestFirstAndDeletesOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetDatabase database = WidgetDatabase.getInstance(app);
        String userId = WidgetDatabase.getUserId(app);
        int before = database.queryWidgets(userId).size();
        database.saveTemplate(userId, new Gson().fromJson("{\"id\":9,\"title\":\"Spring\"}", WidgetTemplate.class));
        // Keeps the two saves at least 5 ms apart; the list is checked newest first, with Beach,
        // saved later, at position 0.
        Thread.sleep(5);
        WidgetNew widget = new WidgetNew();
        widget.setType(1);
        widget.setWidgetSize(1);
        widget.setTitle("Beach");
        database.saveWidget(userId, widget);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WorksFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // queryWidgets counts the template row too: the list grows by 2, and after the delete the
        // query count is before + 1.
        assertEquals(before + 2, list.getAdapter().getItemCount());
        assertEquals("Beach", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvWidgetTitle)).getText().toString());
        assertEquals("Spring", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvWidgetTitle)).getText().toString());

        // long press, confirm: the widget row is gone from the database and the list
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, list.getAdapter().getItemCount());
        assertEquals(before + 1, database.queryWidgets(userId).size());
        // The first row left has type 0, not the 1 given to Beach, so the deleted row was the
        // widget.
        assertEquals(0, database.queryWidgets(userId).get(0).getType());
    }
}
