/*
 * Entry screen for the WiFi check. It builds no Api; it styles the status bar, closes on back, and
 * opens WifiActivity when start is tapped. The scan itself runs in WifiActivity, so each tap opens
 * a screen that reads the table afresh.
 */
package com.seltarel.camerascan.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.seltarel.camerascan.R
import com.seltarel.camerascan.net.Api

/**
 * WiFi检测入口页面
 */
class WifiSettingActivity : BaseActivity() {

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).init()
        setStatusBar()
        findViewById<ImageView>(R.id.backClick).setOnClickListener { finish() }
        findViewById<TextView>(R.id.startClick).setOnClickListener { WifiActivity.startActivity(mContext) }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_wifi_setting_layout
    }

    override fun onApiCreate(): Api? {
        return null
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, WifiSettingActivity::class.java))
        }
    }
}
