package com.seltarel.camerascan.utils

import android.content.Context
import android.provider.Settings

/**
 * getBlueId is null only when the system gives neither a bluetooth_address nor an ANDROID_ID.
 */
object MathUtils {

    /**
     * 设备号: the Bluetooth address where the system gives it, else the ANDROID_ID.
     */
    fun getBlueId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, "bluetooth_address")
            ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
