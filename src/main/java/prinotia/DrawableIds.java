/*
 * Fixed integer IDs for two drawable resources, kept as compile-time constants.
 */
package prinotia;

public final class DrawableIds {
    public final static int logoIcon  = 2131493269;
    public final static int closeIcon  = 2131493287;
}
