/*
 * Picks where a slot's platform waterfall begins: zero starts at the first entry, while next and
 * loop start at an offset taken from a running load count.
 */
package com.pelnemex.mobile.ads.strategy.logic;

public enum LoadStartMode {
    zero,
    next,
    loop;

    /**
     * Rotates a zero-based attempt position by the offset modulo size. For example, position 1
     * with offset 4 and size 3 gives (1+1)%3=2.
     */
    public static int computeAdLoadIndex(int i, int i2, int i3) {
        return i2 > 0 ? ((i2 % i3) + i) % i3 : i;
    }

    public static int computeAdLoadOffset(LoadStartMode loadStartMode, int i, int i2) {
        if (loadStartMode == next) {
            return i >= i2 ? 0 : i;
        }
        return loadStartMode == loop ? i : 0;
    }
}
