package com.seltarel.lib_base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts, from any thread: off the main thread the toast is posted to it.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(Context context, String msg) {
        // The application context is used, so a toast posted later holds no finished screen.
        Context app = context.getApplicationContext();
        // A toast must be shown from a Looper thread, so other threads hand it to the main one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
