/*
 * Fluent holder for a dev key and a product id. getProId falls back to the global Meta product id
 * whenever its own value is null or empty.
 */
package com.pelnemex.common.business.builder;

import android.text.TextUtils;

import com.pelnemex.common.business.api.AppConfig;

public class FlyerBuilder {

    private String afDevKey;

    private String proId;

    public String getAfDevKey() {
        return afDevKey;
    }

    public String getProId() {
        if (TextUtils.isEmpty(proId)) {
            return AppConfig.meta().getProId();
        }
        return proId;
    }

    public FlyerBuilder setAfDevKey(String afDevKey) {
        this.afDevKey = afDevKey;
        return this;
    }

    public FlyerBuilder setProId(String proId) {
        this.proId = proId;
        return this;
    }
}
