/*
 * Abstract controller base that holds an optional configuration and a destroyed flag. destrory
 * sets the flag and then calls the subclass's destroy, while adDestroy and setView are left to
 * subclasses.
 */
package com.android.adcdn.sdk.kit.controller;

import com.android.adcdn.sdk.kit.helper.IADMobGenConfiguration;

/**
 * description: 第三方控制器
 **/
public abstract class Config<T> {
    private boolean isDestrory = false;
    private IADMobGenConfiguration configuration;

    public Config(IADMobGenConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * 界面销毁
     */
    public void destrory() {
        isDestrory = true;
        destroy();
    }

    /**
     * 广告销毁
     */
    public abstract void adDestroy();

    public abstract void destroy();

    public abstract void setView(T data);

}
