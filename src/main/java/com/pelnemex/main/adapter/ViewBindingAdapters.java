/*
 * Layout attributes "visible" and "viewVisible" set a view's visibility from a flag; false uses
 * GONE, so the view also gives up its space in the layout.
 */
package com.pelnemex.main.adapter;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters of the main module's layouts: a flag shows (true) or hides (false, GONE) a view.
 */
public class ViewBindingAdapters {

    @BindingAdapter("visible")
    public static void setVisible(View view, Boolean visible) {
        // The boxed Boolean lets a null value through, which counts as false and hides the view.
        view.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("viewVisible")
    public static void setViewVisible(View view, boolean visible) {
        // Primitive flag, so a bound null cannot reach this adapter as null.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
