/*
 * Exposes the animation and theme style ids of the payment bottom sheet as static constants.
 */
package app.pay;

import com.pelnemex.apowerwidgets.R;

/**
 * Resource ids of the payment module.
 */
public final class ResourceIdsC {
    public static final int firstId;
    public static final int secondId;

    static {

        firstId = R.style.PayBottomSheetAnimation;
        secondId = R.style.PayBottomSheetTheme;

    }
}
