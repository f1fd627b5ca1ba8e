/*
 * Exposes one fixed integer resource ID, set once in a static initializer.
 */
package app.ads;

public final class AdResourceIdThree {
  public static final int resId;

  static {
    resId = 2131755117;
  }
}
