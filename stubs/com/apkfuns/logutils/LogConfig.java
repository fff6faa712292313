// Stand-in for the LogUtils library (not served by any registry): the settings object behind LogUtils.getLogConfig().
package com.apkfuns.logutils;

public class LogConfig {
    private boolean allowLog = true;
    private boolean showBorders = false;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configShowBorders(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }

    boolean isAllowLog() {
        return allowLog;
    }

    boolean isShowBorders() {
        return showBorders;
    }
}
