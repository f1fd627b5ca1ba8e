/*
 * Fluent holder for a product id. An unset or empty value falls back to the global Meta product
 * id.
 */
package com.pelnemex.common.business.builder;

import android.text.TextUtils;

import com.pelnemex.common.business.api.AppConfig;

public class SupportBuilder {

    private String proId;

    public String getProId() {
        if (TextUtils.isEmpty(proId)) {
            return AppConfig.meta().getProId();
        }
        return proId;
    }

    public SupportBuilder setProId(String proId) {
        this.proId = proId;
        return this;
    }
}
