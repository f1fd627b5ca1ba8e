/*
 * Exposes one fixed integer resource ID, assigned once when the class initializes.
 */
package app.ads;

public final class AdResourceIdTwo {
  public static final int resId;

  static {
    resId = 2131492905;
  }
}
