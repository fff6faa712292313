/*
 * Asks for runtime permissions and reports the outcome through a SimpleCallback. Call init once
 * with a Context, then permission(...), callback(...) and request(). If all permissions are
 * already granted, onGranted fires at once. Otherwise the builder is parked in the static pending
 * field and PermissionActivity shows the system dialog. That screen reports the result, clears
 * pending and finishes. A second request() replaces the pending builder.
 */
package com.seltarel.camerascan.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * 权限申请: asks the system for the permissions not yet granted and answers through a
 * SimpleCallback.
 */
class PermissionUtils private constructor(private val permissions: Array<out String>) {

    interface SimpleCallback {
        fun onGranted()

        fun onDenied()
    }

    private var callback: SimpleCallback? = null

    fun callback(callback: SimpleCallback): PermissionUtils {
        this.callback = callback
        return this
    }

    fun request() {
        val missing = permissions.filterNot { isGranted(it) }
        if (missing.isEmpty()) {
            callback?.onGranted()
            return
        }
        // The started screen has no reference to this builder, so the static field is how it
        // reaches the callback.
        pending = this
        // The stored Context is the application context, not an Activity, and starting a screen
        // from it needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(
            Intent(context, PermissionActivity::class.java)
                .putExtra(PERMISSIONS, missing.toTypedArray())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Transparent screen that shows the system's request and hands the answer on.
     */
    class PermissionActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Asks only on first creation, so a recreated screen does not show the dialog a second
            // time.
            if (savedInstanceState == null) {
                ActivityCompat.requestPermissions(this, intent.getStringArrayExtra(PERMISSIONS)!!, 1)
            }
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            pending?.run {
                // Rechecks the builder's whole list rather than grantResults. onGranted therefore
                // means every requested permission is now granted, including those granted
                // earlier.
                if (isGranted(*this.permissions)) callback?.onGranted() else callback?.onDenied()
            }
            pending = null
            finish()
        }
    }

    companion object {
        private const val PERMISSIONS = "permissions"
        private lateinit var context: Context
        private var pending: PermissionUtils? = null

        @JvmStatic
        fun init(context: Context) {
            this.context = context.applicationContext
        }

        @JvmStatic
        fun isGranted(vararg permissions: String): Boolean = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun permission(vararg permissions: String): PermissionUtils = PermissionUtils(permissions)
    }
}
