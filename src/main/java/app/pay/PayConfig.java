/*
 * Keeps payment settings in one singleton: the application context, an optional product id
 * override, extra request parameters and the test and sandbox flags. Values not set here fall back
 * to AppConfig metadata. observeShellEgg lets a PaymentShellEgg event on LiveEventBus switch the
 * test flags at runtime. Setters return the instance, so init, setProId and putExtraParam can be
 * chained.
 */
package app.pay;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.event.LiveEventBus;

import java.util.HashMap;
import java.util.Map;

public class PayConfig {
    /**
     * The context and proId are static while the other fields belong to the instance; getContext
     * returns null until init runs.
     */
    private static Context appContext;
    private static String proId;
    private Map<String, String> extraParams;

    private boolean test;
    private boolean sandBox;

    public static PayConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * A missing key in the bundle falls back to the metadata debug flag, so an empty bundle in a
     * debug build turns both flags on.
     */
    private void applyTestConfig(Bundle bundle) {
        boolean isTest = bundle.getBoolean("isTest", AppConfig.meta().isDebug());
        boolean isSandBox = bundle.getBoolean("isSandBox", AppConfig.meta().isDebug());
        setSandBox(isSandBox);
        setTest(isTest);
    }

    public PayConfig init(Application application) {
        appContext = application.getApplicationContext();
        return this;
    }

    public String getAppType() {
        return AppConfig.meta().getAppType();
    }

    /**
     * An empty or null override falls back to the metadata product id.
     */
    public String getProId() {
        return TextUtils.isEmpty(proId) ? AppConfig.meta().getProId() : proId;
    }

    /**
     * Null until the first accepted putExtraParam call.
     */
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public String getAttributionId() {
        return AppConfig.meta().getSelfAttributionId();
    }

    public PayConfig observeShellEgg() {
        // Each PaymentShellEgg Bundle posted on the bus is applied to the test and sandbox flags
        // through applyTestConfig.
        LiveEventBus.get().with("PaymentShellEgg", Bundle.class).myObserveForever(bundle -> {
            applyTestConfig(bundle);
        });
        return this;
    }

    public boolean isSandBox() {
        return sandBox;
    }

    public boolean isTest() {
        return test;
    }

    public PayConfig setProId(String proId) {
        PayConfig.proId = proId;

        return this;
    }

    public PayConfig putExtraParam(String key, String value) {
        // A pair with an empty or null key or value is dropped without notice; a repeated key
        // overwrites the earlier value.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (extraParams == null) {
                extraParams = new HashMap<>();
            }
            extraParams.put(key, value);
        }

        return this;
    }

    public PayConfig setSandBox(boolean sandBox) {
        this.sandBox = sandBox;
        return this;
    }

    public PayConfig setTest(boolean test) {
        this.test = test;
        return this;
    }

    private static class SingletonHolder {
        private static final PayConfig INSTANCE = new PayConfig();
    }
}
