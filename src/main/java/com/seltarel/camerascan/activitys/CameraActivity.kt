/*
 * Intro screen for taking a photo: on creation it resets a stored payment flag and wires two
 * buttons, one that just closes the screen and one that closes it and then opens
 * CameraDetailActivity. It makes no network calls, so onApiCreate returns null.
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
import com.seltarel.lib_base.utils.SPUtil

/**
 * 相机拍摄页面
 */
class CameraActivity : BaseActivity() {

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).init()
        initView()
    }

    private fun initView() {
        // A stored value of "2" under pay_status / pay_status_key is overwritten with "0"; any
        // other value, including the default, is left as it is.
        if ("2" == SPUtil.getString(mContext, "pay_status", "pay_status_key")) {
            SPUtil.save(mContext, "pay_status", "pay_status_key", "0")
        }
        findViewById<ImageView>(R.id.backClick).setOnClickListener { finish() }
        findViewById<TextView>(R.id.cameraClick).setOnClickListener {
            finish()
            CameraDetailActivity.startActivity(mContext)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_camera_layout
    }

    override fun onApiCreate(): Api? {
        return null
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CameraActivity::class.java))
        }
    }

}
