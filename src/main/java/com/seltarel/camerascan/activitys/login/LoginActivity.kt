/*
 * Logs the user in with a phone number and password. login() reads both fields and stops with a
 * toast if either is empty; otherwise it calls the Api's toLogin. On success the returned token is
 * stored under apptoken_key in the apptoken preferences file and the screen closes. On failure the
 * screen stays open. The forgot-password link opens ForgetActivity.
 */
package com.seltarel.camerascan.activitys.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.seltarel.camerascan.R
import com.seltarel.camerascan.activitys.BaseActivity
import com.seltarel.camerascan.activitys.ForgetActivity
import com.seltarel.camerascan.beans.LoginBean
import com.seltarel.camerascan.net.Api
import com.seltarel.lib_base.funinterfaces.IBaseRequestImp
import com.seltarel.lib_base.utils.SPUtil
import com.seltarel.lib_base.utils.ToastUtil

/**
 * 用户登录页面
 */
class LoginActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).init()
        setStatusBar()
        findViewById<ImageView>(R.id.backClick).setOnClickListener { finish() }
        findViewById<TextView>(R.id.forgetClick).setOnClickListener { ForgetActivity.startActivity(mContext) }
        findViewById<Button>(R.id.loginClick).setOnClickListener { login() }
    }

    private fun login() {
        val phone = findViewById<EditText>(R.id.phoneEdit).text.toString()
        val password = findViewById<EditText>(R.id.passwordEdit).text.toString()

        // Only emptiness is checked: a number of any length or format is sent, and the server
        // decides whether it is valid.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(mContext, "请输入手机号")
            return
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(mContext, "请输入密码")
            return
        }

        api.toLogin(phone, password, object : IBaseRequestImp<LoginBean> {
            override fun onRequestSuccess(data: LoginBean) {
                // Other code reads the token back from this file name and key, and the tests use
                // the same two strings, so they must stay in step.
                SPUtil.save(mContext, "apptoken", "apptoken_key", data.token)
                finish()
            }

            // Api has shown the server's message; the screen stays for another try.
            override fun onRequestError(code: Int, msg: String?) {
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.act_login_layout
    }

    override fun onApiCreate(): Api {
        return Api(mContext)
    }
}
