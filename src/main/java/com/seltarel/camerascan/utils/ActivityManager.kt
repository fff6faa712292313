package com.seltarel.camerascan.utils

import android.app.Activity

/**
 * 页面管理: the screens that exit() closes together.
 */
object ActivityManager {
    private val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    /**
     * Finishes every added screen in the order added, then empties the list, so a second exit()
     * finishes nothing.
     */
    fun exit() {
        activities.forEach { it.finish() }
        activities.clear()
    }
}
