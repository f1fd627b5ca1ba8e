/*
 * Exposes a lazily created singleton whose methods hand each call straight to the FenroNiaCore
 * singleton or to OperatorUtils, keeping no state of its own. setAuthListener and fetchPhoneNumber
 * pass 0 as the core's first argument. fetchPhoneNumber also passes the application context to the
 * core in place of the caller's context.
 */
package app.fenronia;

import android.content.Context;

import com.chuanglan.shanyan_sdk.utils.n;

import app.fenronia.api.AuthListener;
import app.fenronia.api.AuthPageListener;
import app.fenronia.api.AuthResultListener;
import app.fenronia.api.PhoneInfoListener;
import app.fenronia.core.FenroNiaCore;
import app.fenronia.tool.OperatorUtils;
import app.fenronia.tool.FenroNiaUIConfig;

public class FenroNiaManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile FenroNiaManager instance;

    private FenroNiaManager() {

    }

    public static FenroNiaManager getInstance() {
        if (instance == null) {
            synchronized (FenroNiaManager.class) {
                if (instance == null) {
                    instance = new FenroNiaManager();
                }
            }
        }
        return instance;
    }

    public void release() {
        FenroNiaCore.getInstance().release();
    }

    public String getOperatorType(Context context) {
        n.c("ProcessFenroNiaLogger", "getOperatorType");
        return OperatorUtils.getInstance().getOperatorType(context);
    }

    public void setAuthListener(AuthListener listener) {
        FenroNiaCore.getInstance().setAuthListener(0, listener);
    }

    public void fetchPhoneNumber(Context context, String appId, PhoneInfoListener listener) {
        FenroNiaCore.getInstance().fetchPhoneNumber(0, context.getApplicationContext(), appId, listener);
    }

    public void openAuthPage(final boolean debug, AuthPageListener authPageListener, AuthResultListener authResultListener) {
        FenroNiaCore.getInstance().openAuthPage(debug, authPageListener, authResultListener);
    }

    public void clearCache() {
        FenroNiaCore.getInstance().clearCache();
    }

    @Deprecated
    public void setThemeConfig(FenroNiaUIConfig uiConfig) {
        // uiConfig.toString() runs first, so a null uiConfig throws NullPointerException before
        // the core is reached. The core receives null for its first two arguments.
        n.c("UIFenroNiaTask", "setAuthThemeConfig fenroNiaUIConfig", uiConfig.toString());
        FenroNiaCore.getInstance().setThemeConfig(null, null, uiConfig);

    }

}
