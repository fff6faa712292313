/*
 * Password reset screen: getCode asks App.instance.sendCode for a verification code and then
 * starts a countdown on the code button through the handler. pushData checks phone, password and
 * code before calling App.instance.changePassword. Both calls run on Dispatchers.IO inside
 * lifecycleScope. The countdown reschedules itself every second using second as its state, and
 * onDestroy drops any pending tick.
 */
package com.seltarel.camerascan.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.seltarel.camerascan.App
import com.seltarel.camerascan.R
import com.seltarel.camerascan.net.Api
import com.seltarel.lib_base.utils.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 用户忘记密码界面
 */
class ForgetActivity : BaseActivity() {

    /**
     * Seconds left on the countdown; 120 is both the start value and the value restored when the
     * countdown ends.
     */
    private var second = 120

    /**
     * Each what == 1 message is one tick: it disables the button, decrements and shows the count,
     * and posts the next tick a second later. Starting from 120, the ticks show 119 down to 0; the
     * tick after 0 resets second to 120, restores the label and re-enables clicks, about 120
     * seconds after the first tick.
     */
    var handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                findViewById<Button>(R.id.getCodeClick).run {
                    isClickable = false
                    if (second > 0) {
                        -- second
                        text = "$second"
                        sendMessageDelayed(obtainMessage(1), 1000)
                    } else {
                        second = 120
                        text = "获取验证码"
                        isClickable = true
                    }
                }
            }
        }
    }


    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ForgetActivity::class.java))
        }
    }

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).init()
        setStatusBar()

        findViewById<Button>(R.id.getCodeClick).setOnClickListener { getCode() }
        findViewById<ImageView>(R.id.backClick).setOnClickListener { finish() }
        findViewById<Button>(R.id.pushClick).setOnClickListener { pushData() }
    }

    private fun getCode() {
        val phone = findViewById<EditText>(R.id.phoneEdit).text.toString()

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(mContext, "请输入手机号")
            return
        }

        // The countdown starts once sendCode returns, whatever its result, and the disabled button
        // blocks another request while it runs.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = App.instance.sendCode(phone)
            handler.sendEmptyMessage(1)
            ToastUtil.showShort(mContext, result.message)
        }

    }

    private fun pushData() {
        val phone = findViewById<EditText>(R.id.phoneEdit).text.toString()
        val password = findViewById<EditText>(R.id.passwordEdit).text.toString()
        val code = findViewById<EditText>(R.id.codeEdit).text.toString()

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(mContext, "请输入手机号")
            return
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(mContext, "请输入密码")
            return
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(mContext, "请输入验证码")
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            val result = App.instance.changePassword(phone, code, password)
            // The toast and finish run back on the main thread; the screen closes after any
            // result, showing the result's message.
            lifecycleScope.launch(Dispatchers.Main) {
                ToastUtils.s(mContext, result.message)
                finish()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing pending ticks stops the self-rescheduling countdown from touching this
        // activity's views after it is destroyed.
        handler.removeMessages(1)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_forget_layout
    }

    override fun onApiCreate(): Api? {
        return null
    }
}
