package app.pay;

import com.pelnemex.apowerwidgets.R;

/**
 * Resource ids of the payment module.
 */
public final class ResourceIdsA {
    /**
     * Fixed resource ids; they have to match the generated resources of the app they ship with.
     */
    public static final int firstId;
    public static final int secondId;

    static {

        firstId = 2131492896;
        secondId = R.layout.pay_options_dialog;

    }
}
