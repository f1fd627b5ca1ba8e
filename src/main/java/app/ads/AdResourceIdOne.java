/*
 * Exposes one fixed integer resource ID, assigned once during class initialization.
 */
package app.ads;

public final class AdResourceIdOne {
  public static final int resId;

  static {
    resId = 2131099696;
  }
}
