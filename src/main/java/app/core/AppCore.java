/*
 * Keeps a process-wide singleton that holds the application context and sets the User-Agent header
 * registered with the shared OkHttp helper. init stores the context, so getContext returns null
 * until it has run. setProductId looks up the product name in ProductRegistry, reads the version
 * name from AppConfig and builds the header from them. Both methods return the same instance, so
 * calls can be chained. The context field is static and shared by every caller.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pelnemex.common.business.api.AppConfig;
import com.zhy.http.okhttp.custom.OkHttpCustomUtil;

import app.product.ProductRegistry;
import app.zip.FileNameUtil;

public class AppCore {
    private static Context appContext;

    public static AppCore getInstance() {
        return AppCore.InstanceHolder.instance;
    }

    /**
     * Set User-Agent header for HTTP requests
     * @param name Product Name
     * @param version App Version
     */
    private void setUserAgent(String name, String version) {
        // Spaces are removed so the name stays a single token: "My App" becomes "MyApp". A null
        // name becomes empty, which leaves only "/version" at the end.
        if (name != null) {
            name = name.replace(" ", "");
        } else {
            name = "";
        }

        String userAgent = null;
        // If the release string is empty or is the literal text "null", the OS version is written
        // as 0.0 instead. The version is appended as given, so a null version produces the text
        // "null".
        if (!TextUtils.isEmpty(Build.VERSION.RELEASE) && !Build.VERSION.RELEASE.equalsIgnoreCase("null")) {
            userAgent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + "; " + Build.BRAND + ") CommLib/1.0.1 " + name + "/" + version;
        } else {
            userAgent = "Mozilla/5.0 (Linux; Android 0.0; " + Build.MODEL + "; " + Build.BRAND+ ") CommLib/1.0.1 " + name + "/" + version;
        }

        // addHeader runs again on each setProductId call, so the header follows the last product
        // id set.
        OkHttpCustomUtil.INSTANCE.addHeader("User-Agent", FileNameUtil.INSTANCE.stripNonAscii(userAgent));
    }

    public static Context getContext() {
        return AppCore.appContext;
    }

    /**
     * Initialize App.
     */
    public AppCore init(Application app) {
        // Only the application-level context is kept in this static field, which lives as long as
        // the process.
        appContext = app.getApplicationContext();
        return this;
    }

    public AppCore setProductId(String productId) {
        // An unregistered id gives a null name, which setUserAgent turns into an empty string.
        String name1 = ProductRegistry.getProductName(productId);
        String version1 = AppConfig.version().getVersionName();
        setUserAgent(name1, version1);
        return this;
    }

    /**
     * Holder idiom: the instance is created when this class is first loaded, on the first
     * getInstance call, and JVM class initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        public static final AppCore instance = new AppCore();
    }
}
