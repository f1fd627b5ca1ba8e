// Stand-in for the Shanyan one-key login SDK's manager (com.chuanglan.shanyan_sdk.OneKeyLoginManager,
// obfuscated here as g.d.a.a). The device has no SIM card for the operator to recognise, so the
// phone number pre-fetch fails, unless a test's own call or the start command's signin:onekey=TOKEN
// step hands it a token with setToken.
package g.d.a;

import android.content.Context;
import android.text.TextUtils;

import g.d.a.g.b;

public class a {
    /** Result listener of every SDK call: (code, result JSON). */
    public interface Listener {
        void a(int code, String result);
    }

    private static final a INSTANCE = new a();
    private String appId;
    private String token;
    private b config;

    /** getInstance */
    public static a b() {
        return INSTANCE;
    }

    /** Test hook: the token the operator would hand back once the user taps "log in". */
    public void setToken(String token) {
        this.token = token;
    }

    /** init: 1022 once an app id is given. */
    public void e(Context context, String appId, Listener listener) {
        this.appId = appId;
        if (TextUtils.isEmpty(appId)) {
            listener.a(1004, "{\"innerCode\":1004,\"innerDesc\":\"appId is empty\"}");
        } else {
            listener.a(1022, "{\"innerCode\":1022,\"innerDesc\":\"init ok\"}");
        }
    }

    /** getPhoneInfo: 1022 only when the operator can be reached (a token was handed in). */
    public void d(Listener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.a(1004, "{\"innerCode\":1004,\"innerDesc\":\"not initialised\"}");
        } else if (TextUtils.isEmpty(token)) {
            listener.a(1023, "{\"innerCode\":1023,\"innerDesc\":\"no SIM card\"}");
        } else {
            listener.a(1022, "{\"innerCode\":1022,\"innerDesc\":\"prefetch ok\"}");
        }
    }

    /** setAuthThemeConfig */
    public void h(b config) {
        this.config = config;
    }

    /** openLoginAuth: the page opens (1000), then the login answers with the token or a cancel. */
    public void f(boolean finishWhenEnd, Listener openListener, Listener loginListener) {
        // Without a token, only the open listener hears back (1023) and the login listener is
        // never called. A handed-in token answers a single login, because it is cleared here.
        if (TextUtils.isEmpty(token)) {
            openListener.a(1023, "{\"innerCode\":1023,\"innerDesc\":\"no SIM card\"}");
            return;
        }
        openListener.a(1000, "{\"innerCode\":1000,\"innerDesc\":\"page opened\"}");
        String t = token;
        token = null;
        loginListener.a(1000, "{\"token\":\"" + t + "\"}");
    }

    /** setLoadingVisibility(false) */
    public void g() {
    }

    /** finishAuthActivity */
    public void a() {
    }

    /** getOperatorType: empty without a SIM card. */
    public String c(Context context) {
        // Always empty in this stub, whatever the device holds.
        return "";
    }
}
