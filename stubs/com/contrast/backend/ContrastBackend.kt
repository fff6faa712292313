// Stand-in for the account service com.contrast.backend (a sign-in service that can't be had
// here): phones, sms codes and profiles live in memory, so each answer follows from earlier calls.
// The sms code is "sent" as a log line (tag ContrastBackend).
package com.contrast.backend

import android.content.Context
import android.util.Log
import java.io.File
import kotlin.random.Random

class ContrastBackend private constructor(private val context: Context) {

    class Result<T>(val message: String, val data: T? = null)

    class UserInfo(val avatar: String, val name: String, val introduction: String)

    private val codes = HashMap<String, String>()
    private val passwords = HashMap<String, String>()
    private val profiles = HashMap<String, UserInfo>()
    private var deletionRequested = false

    @Synchronized
    fun sendCode(phone: String): Result<Unit> {
        val code = Random.nextInt(100000, 1000000).toString()
        codes[phone] = code
        Log.i(TAG, "SMS to $phone: $code")
        return Result("验证码已发送")
    }

    @Synchronized
    fun changePassword(phone: String, code: String, password: String): Result<Unit> {
        if (codes[phone] != code) {
            return Result("验证码错误")
        }
        codes.remove(phone)
        passwords[phone] = password
        return Result("密码修改成功")
    }

    @Synchronized
    fun obtainUserInfo(token: String?): Result<UserInfo> {
        if (token.isNullOrEmpty()) {
            return Result(NOT_LOGGED_IN)
        }
        return Result("", profiles[token] ?: UserInfo("", "", ""))
    }

    /**
     * Empty avatar bytes keep the avatar saved before.
     */
    @Synchronized
    fun editUserInfo(token: String?, name: String, avatar: ByteArray, introduction: String): Result<Unit> {
        if (token.isNullOrEmpty()) {
            return Result(NOT_LOGGED_IN)
        }
        var path = profiles[token]?.avatar.orEmpty()
        if (avatar.isNotEmpty()) {
            val file = File(context.filesDir, "avatar_${Integer.toHexString(token.hashCode())}.png")
            file.writeBytes(avatar)
            path = file.path
        }
        profiles[token] = UserInfo(path, name, introduction)
        deletionRequested = false
        return Result("保存成功")
    }

    @Synchronized
    fun deleteAccount(): Result<Unit> {
        deletionRequested = true
        return Result("账号注销申请已提交")
    }

    companion object {
        private const val TAG = "ContrastBackend"
        private const val NOT_LOGGED_IN = "请先登录"
        private var instance: ContrastBackend? = null

        @Synchronized
        fun getInstance(context: Context): ContrastBackend {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: ContrastBackend(app).also { instance = it }
        }
    }
}
