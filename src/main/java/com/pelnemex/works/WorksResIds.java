/*
 * Holds two resource ids as compile-time int constants for this package's code.
 */
package com.pelnemex.works;

public final class WorksResIds {
    public static final int resIdFirst = 0x7f06007e;
    public static final int resIdSecond = 0x7f060308;
}
