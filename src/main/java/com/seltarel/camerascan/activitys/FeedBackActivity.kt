/*
 * Feedback form with phone and content fields: the submit button reads both fields, shows a toast
 * and stops at the first empty one, and otherwise shows a success toast and closes. The entered
 * text is not sent anywhere, and onApiCreate returns null.
 */
package com.seltarel.camerascan.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.gyf.immersionbar.ImmersionBar
import com.seltarel.camerascan.R
import com.seltarel.camerascan.net.Api
import com.seltarel.lib_base.utils.ToastUtil

/**
 * 用户反馈页面
 */
class FeedBackActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, FeedBackActivity::class.java))
        }

    }

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).init()
        setStatusBar()
        findViewById<ImageView>(R.id.backClick).setOnClickListener { finish() }
        findViewById<Button>(R.id.submitBtn).setOnClickListener {
            val phone = findViewById<EditText>(R.id.phoneEt).text.toString()
            val content = findViewById<EditText>(R.id.contentEt).text.toString()

            // TextUtils.isEmpty rejects only an empty string, so a field holding just spaces
            // passes this check and the next one.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort(mContext, "请输入手机号")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShort(mContext, "请输入您宝贵的意见")
                return@setOnClickListener
            }

            // Reaching here means both fields were non-empty; the entered text is dropped when the
            // activity finishes.
            ToastUtil.showShort(mContext, "提交成功")
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_feedback_layout
    }

    override fun onApiCreate(): Api? {
        return null
    }
}
