/*
 * Wraps ARouter navigation to a route path. Variants add a Bundle of extras, a launch context, or
 * intent flags together with a request code for a result.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouterHelper {
    public static void navigateWithContext(Context context, String path, Bundle bundle) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .navigation(context);
    }

    public static void navigateTo(String path) {
        ARouter.getInstance()
                .build(path)
                .navigation();
    }

    public static void navigateWithBundle(String path, Bundle bundle) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .navigation();
    }

    /**
     * With the request code, the calling activity gets the opened screen's result in
     * onActivityResult; the flags are added to the launch intent.
     */
    public static void navigateForResult(Activity activity, String path, Bundle bundle, int requestCode, int flags) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .withFlags(flags)
                .navigation(activity, requestCode);
    }
}
