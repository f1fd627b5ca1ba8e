/*
 * Checks that a list of LocalWidgetNewBean survives a save and a read through SerializeUtil under
 * the placed-widget file name. Each bean pairs a cell id with a WidgetNew that Gson parsed from
 * nested JSON. Only the id and the title are compared after reading.
 */
package com.pelnemex.baselib.appwidget.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.common.storage.SerializeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlacedWidgetStoreFileTest {

    /** The placed-widget store file keeps a widget whose template has a second small part. */
    @Test
    public void widgetWithSecondSmallPartIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        // as the content API sends it
        WidgetNew widget = new Gson().fromJson(
                "{\"title\":\"Clock2\",\"components\":{\"small_two\":{\"id\":3,\"title\":\"Clock\"}}}", WidgetNew.class);
        List<WidgetNewBean.LocalWidgetNewBean> list = new ArrayList<>();
        list.add(new WidgetNewBean.LocalWidgetNewBean(7, widget));

        // saveList reports success as a boolean. A false result fails here, before any read.
        assertTrue(SerializeUtil.saveList(app, list, "widget_new_info.cache"));
        // The list is read back by the same file name; its first element must be the bean saved
        // above.
        List<WidgetNewBean.LocalWidgetNewBean> read = SerializeUtil.readList(app, "widget_new_info.cache");
        assertEquals(7, read.get(0).getAppWidgetId());
        assertEquals("Clock2", read.get(0).getWidget().getTitle());
    }
}
