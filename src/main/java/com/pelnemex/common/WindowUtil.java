/*
 * Returns the default display's rotation constant from the given WindowManager, or 0 when the
 * manager is null.
 */
package com.pelnemex.common;

import android.view.WindowManager;

public class WindowUtil {

    public static int getDisplayRotation(WindowManager windowManager){
        if (windowManager != null) {
            return windowManager.getDefaultDisplay().getRotation();
        } else {
            return 0;
        }
    }
}
