package app.pay;

/**
 * Resource ids of the payment module.
 */
public final class ResourceIdsB {
    /**
     * Fixed resource ids; the four values are consecutive and must match the app's generated
     * resources.
     */
    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;
    public static final int fourthId;

    static {

        firstId = 2131558490;
        secondId = 2131558491;
        thirdId = 2131558492;
        fourthId = 2131558493;

    }
}
