/*
 * Holds one string resource id as a fixed int literal.
 */
package com.pelnemex.main;

public final class StringResourceIds {
    public static final int appNameResId = 2131820823;
}
