/*
 * Single-method interface whose implementations load an ad given a Context.
 */
package com.android.adcdn.sdk.kit.helper;

import android.content.Context;

public interface NativeExInterface {
    public void loadAd(Context context);
}
