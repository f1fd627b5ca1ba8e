package app.pay;

/**
 * Resource ids of the payment module.
 */
public final class ResourceIdsC {
    /**
     * Fixed resource ids; they have to match the generated resources of the app they ship with.
     */
    public static final int firstId;
    public static final int secondId;

    static {

        firstId = 2131821661;
        secondId = 2131821666;

    }
}
