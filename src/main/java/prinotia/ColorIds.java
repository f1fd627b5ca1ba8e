/*
 * Fixed integer IDs for color resources, kept as compile-time constants.
 */
package prinotia;

public final class ColorIds {
    public final static int primaryColor  = 2131230808;
    public final static int accentColor = 2131230810;
    public final static int textColor = 2131230821;
    public final static int backgroundColor = 2131230835;
}
