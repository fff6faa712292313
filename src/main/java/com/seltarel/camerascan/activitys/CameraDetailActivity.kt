/*
 * Full-screen live camera preview whose CameraView, found by id in the layout, is opened in
 * onResume and closed in onPause and onDestroy. The only control is a back button that finishes
 * the activity, and no Api is created for this screen.
 */
package com.seltarel.camerascan.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.gyf.immersionbar.ImmersionBar
import com.otaliastudios.cameraview.CameraView
import com.seltarel.camerascan.R
import com.seltarel.camerascan.net.Api

/**
 * 相机拍摄页面
 */
class CameraDetailActivity : BaseActivity() {

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).init()
        setStatusBar()
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.backClick).setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // The preview opens on resume and closes on pause, so the camera is free for other apps
        // while this screen is in the background.
        findViewById<CameraView>(R.id.camera).open()
    }

    override fun onPause() {
        super.onPause()
        findViewById<CameraView>(R.id.camera).close()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onPause runs before onDestroy, so this second close normally finds the camera already
        // closed; it still releases the camera if teardown reaches here with the view open.
        findViewById<CameraView>(R.id.camera).close()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_cameradetail_layout
    }

    override fun onApiCreate(): Api? {
        return null
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CameraDetailActivity::class.java))
        }
    }

}
