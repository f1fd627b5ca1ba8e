/*
 * Trampoline activity that reads the widget size from its intent, defaulting to 2, forwards it
 * under widget_size_key to the widget add list route, and finishes at once.
 */
package com.pelnemex.baselib.appwidget;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.modules.common.Layouts;
import app.router.RouterHelper;

public class TempActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.tempActivity);
        Intent intent = getIntent();
        // The default of 2 also applies when the intent is null.
        int size = 2;
        if (intent != null) {
            size = intent.getIntExtra("size", 2);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("widget_size_key", size);
        RouterHelper.navigateWithBundle("/works/widgetAddListPage", bundle);
        finish();
    }
}
