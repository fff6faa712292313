/*
 * Initialises the ad SDK with the app's name from resources. The call is skipped when the SDK
 * already reports a successful init, so calling init again does not initialise it twice.
 */
package com.seltarel.camerascan.utils

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.seltarel.camerascan.R

/**
 * 广告SDK初始化, once for the app.
 */
object TTAdManagerHolder {

    fun init(context: Context) {
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(
                context.applicationContext, TTAdConfig.Builder()
                    .appId("YOUR_AD_APP_ID")
                    .appName(context.getString(R.string.app_name))
                    .build()
            )
        }
    }
}
