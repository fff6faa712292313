/*
 * A settings screen whose initView wires four tapped views: clear the internal cache, open
 * feedback, open the privacy text, and go back. Each row either starts another activity through
 * its companion helper or acts at once.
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
import com.seltarel.camerascan.utils.CacheUtils
import com.seltarel.lib_base.utils.ToastUtil

class SettingActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_setting_layout
    }

    override fun onApiCreate(): Api? {
        return null
    }

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Each findViewById is typed non-null, so an id missing from act_setting_layout throws when
     * initView runs.
     */
    private fun initView() {
        ImmersionBar.with(this).init()
        setStatusBar()
        findViewById<TextView>(R.id.clearClick).setOnClickListener {
            // The success toast follows the call directly, and its outcome is not checked here.
            CacheUtils.cleanInternalCache(mContext)
            ToastUtil.showShort(mContext, "清理成功")
        }
        findViewById<TextView>(R.id.feedbackClick).setOnClickListener {
            FeedBackActivity.startActivity(mContext)
        }
        findViewById<TextView>(R.id.privacyClick).setOnClickListener {
            // Passing 0 makes PrivacyActivity show the privacy-policy title and tv1; any other
            // value would show the user agreement.
            PrivacyActivity.startActivity(mContext, 0)
        }
        findViewById<ImageView>(R.id.backClick).setOnClickListener {
            finish()
        }
    }
}
