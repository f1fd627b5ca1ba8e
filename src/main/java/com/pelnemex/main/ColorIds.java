/*
 * Gathers the color resource ids of the main module in one holder, each copied from the R.color
 * field of the same name; the private constructor stops instantiation.
 */
package com.pelnemex.main;

/**
 * Color resource ids of the main module.
 */
public final class ColorIds {
    public static final int policy_highlight = R.color.policy_highlight;
    public static final int policy_link = R.color.policy_link;
    public static final int tag_selected = R.color.tag_selected;
    public static final int tag_normal = R.color.tag_normal;
    public static final int error_bg_shadow = R.color.error_bg_shadow;
    public static final int item_shadow = R.color.item_shadow;
    public static final int card_color = R.color.card_color;

    private ColorIds() {
    }
}
