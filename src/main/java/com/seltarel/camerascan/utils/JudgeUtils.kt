/*
 * Decides whether the caller may go on, based on four values read through SPUtil. It returns false
 * only when the command flag is on, tryout is "1" and pay_status is "0"; in that case it also
 * opens the login or payment screen.
 */
package com.seltarel.camerascan.utils

import android.content.Context
import android.text.TextUtils
import com.seltarel.camerascan.activitys.PayActivity
import com.seltarel.camerascan.activitys.login.LoginActivity
import com.seltarel.lib_base.utils.SPUtil

/**
 * 检查是否有权限使用
 */
object JudgeUtils {

    fun BackgroundUtils(context: Context): Boolean {
        val command = SPUtil.getBoolean(context, "command", "command_key", false)
        val token = SPUtil.getString(context, "apptoken", "apptoken_key")
        val pay_status = SPUtil.getString(context, "pay_status", "pay_status_key")  //支付状态
        val tryout = SPUtil.getString(context, "tryout", "tryout_key") //试用与否

        var flag: Boolean = true
        // When the command flag is off, nothing is checked and the result stays true.
        if (command) {           //开启要求
            if ("1" == tryout) {      //已试用过
                // Any pay_status other than "0" lets the call pass.
                if ("0" == pay_status) {  //未支付
                    flag = false
                    // An empty token opens the login screen instead of payment.
                    if (TextUtils.isEmpty(token)) {  //没登录
                        LoginActivity.startActivity(context)
                    } else {                         //登录
                        PayActivity.startActivity(context)
                    }
                }
            } else {
                // The first checked call marks the trial as used and still returns true, so later
                // calls go through the payment check.
                SPUtil.save(context, "tryout", "tryout_key", "1")  //试用赋值为1
            }
        }
        return flag
    }
}
