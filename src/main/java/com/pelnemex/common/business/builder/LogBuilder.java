/*
 * Fluent log settings. The printLog default is copied from the meta-data debug flag at
 * construction, and setPrintLog can override it.
 */
package com.pelnemex.common.business.builder;

import com.pelnemex.common.business.api.AppConfig;

public class LogBuilder {

    private String tag;

    private boolean printLog = false;

    private String saveDir;

    public String getSaveDir() {
        return saveDir;
    }

    public String getTag() {
        return tag;
    }

    public boolean isPrintLog() {
        return printLog;
    }

    public LogBuilder() {
        // Read once here, so AppConfig.init must already have run; otherwise the default is false.
        printLog = AppConfig.meta().isDebug();
    }

    public LogBuilder setPrintLog(boolean printLog) {
        this.printLog = printLog;
        return this;
    }

    public LogBuilder setSaveDir(String saveDir) {
        this.saveDir = saveDir;
        return this;
    }

    public LogBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }
}
