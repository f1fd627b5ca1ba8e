/*
 * Static helpers for accounts and purchases. They build small JSON payloads with user and test
 * information, compare a purchase record with the local account string, and check whether given
 * packages are installed. Each method catches its own exceptions, so none of them throws to the
 * caller.
 */
package app.util.account;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pelnemex.common.DeviceUtil;
import com.pelnemex.common.safe.MD5;

import org.json.JSONObject;

import app.pay.PayConfig;

public class AccountUtil {

  /**
   * Build user info with a unique id
   */
  public static JSONObject buildUserInfo(Context context, String user_id) {
    JSONObject object = new JSONObject();
    try {
      // The hash input joins the device serial with the current time in milliseconds, so two calls
      // give different ids for the same device and user.
      String uniId = MD5.getMD5(DeviceUtil.getDeviceSerial(context) + System.currentTimeMillis());
      object.put("user_id", user_id);
      object.put("uni_id", uniId);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return object;
  }

  /**
   * Build test info
   */
  public static String buildTestInfo() {
    JSONObject object = new JSONObject();
    try {
      // is_test is written as the string "1" or "0", not as a JSON boolean.
      object.put("is_test", (PayConfig.getInstance().isTest()) ? "1" : "0");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return object.toString();
  }

  /**
   * Validate order information while payment completed
   */
  public static boolean verifyPurchase(String obfuscatedAccount, String json) {
    try {
      JSONObject object = new JSONObject(json);
      // Both account strings are split on commas and only index 1 is compared, so "a,42,x" and
      // "b,42,y" count as the same account.
      String[] accountArray = object.getJSONObject("status").getJSONObject("accountIdentifiers").getString("obfuscatedAccountId").split(",");
      String[] myAccountArray = obfuscatedAccount.split(",");
      boolean res;
      if (!accountArray[1].equals(myAccountArray[1])) {
        res = false;
      } else {
        String productId = "";
        // The expected product id comes from product when present, otherwise from
        // payment.originalJson. With neither it stays empty and matches only an empty productId in
        // status.originalJson.
        JSONObject product = object.optJSONObject("product");
        JSONObject payment = object.optJSONObject("payment");
        if (product != null) {
          productId = product.getString("productId");
        } else if (payment != null) {
          productId = payment.getJSONObject("originalJson").getString("productId");
        }
        String endProductId = object.getJSONObject("status").getJSONObject("originalJson").getString("productId");
        res = productId.equals(endProductId);
      }
      return res;
    } catch (Exception e) {
      return true;
    }
  }

  /**
   * Determine if this package is installed
   */
  public static boolean isPackageInstalled(Context context, String packageName) {
    if (TextUtils.isEmpty(packageName)) {
      return false;
    }
    boolean res = false;
    try {
      // getPackageInfo throws NameNotFoundException for a package that is not installed, and that
      // exception maps to false.
      context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
      res = true;
    } catch (Exception e) {
      //Suppose it's not installed
    }
    return res;
  }

  /**
   * Determine if Google Play is installed
   */
  public static boolean isPlayStoreInstalled(Context context) {
    return AccountUtil.isPackageInstalled(context, "com.android.vending");
  }

  /**
   * Determine if Google Play services is installed
   */
  public static boolean isGmsInstalled(Context context) {
    return AccountUtil.isPackageInstalled(context, "com.google.android.gms");
  }

  /**
   * Determine if WeChat is installed
   */
  public static boolean isWeChatInstalled(Context context) {
    return isPackageInstalled(context, "com.tencent.mm");
  }
}
