/*
 * Holds the single style id the main module names, its bottom dialog animation.
 */
package com.pelnemex.main;

/**
 * Style resource ids of the main module.
 */
public final class StyleIds {
    public static final int bottom_dialog_anim = R.style.bottom_dialog_anim;

    private StyleIds() {
    }
}
