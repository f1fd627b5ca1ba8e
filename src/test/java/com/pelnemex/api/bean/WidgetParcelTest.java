package com.pelnemex.api.bean;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetParcelTest {
    @Test
    public void aWidgetHandedToTheNextScreenKeepsItsSecondSmallComponent() {
        WidgetNew widget = new Gson().fromJson("{\"components\":{\"small_two\":{\"title\":\"Blue desk2\"}}}", WidgetNew.class);
        Parcel parcel = Parcel.obtain();
        widget.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        WidgetNew handedOn = WidgetNew.CREATOR.createFromParcel(parcel);

        assertEquals("Blue desk2", handedOn.getComponents().getSmall_two().getTitle());
    }
}
