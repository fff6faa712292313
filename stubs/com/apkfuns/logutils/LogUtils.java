// Stand-in for the LogUtils library (not served by any registry): error logging through android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {
    private static final LogConfig CONFIG = new LogConfig();
    private static final String BORDER = repeat('\u2500', 60);

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void e(Object... args) {
        if (!CONFIG.isAllowLog()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (args == null) {
            sb.append("null");
        } else {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(String.valueOf(args[i]));
            }
        }
        String message = sb.toString();
        if (CONFIG.isShowBorders()) {
            message = BORDER + "\n" + message + "\n" + BORDER;
        }
        Log.e(callerTag(), message);
    }

    // Simple name of the first class on the stack outside LogUtils, without inner-class suffixes.
    private static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (name.equals(LogUtils.class.getName())) {
                continue;
            }
            name = name.substring(name.lastIndexOf('.') + 1);
            int dollar = name.indexOf('$');
            if (dollar > 0) {
                name = name.substring(0, dollar);
            }
            return name;
        }
        return "LogUtils";
    }

    private static String repeat(char c, int count) {
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            sb.append(c);
        }
        return sb.toString();
    }
}
