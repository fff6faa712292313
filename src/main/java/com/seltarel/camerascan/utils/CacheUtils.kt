package com.seltarel.camerascan.utils

import android.content.Context

object CacheUtils {

    /**
     * 清除本应用内部缓存: everything in the app's cache folder.
     */
    fun cleanInternalCache(context: Context) {
        // listFiles() gives null when the folder can't be listed, and then nothing is deleted. The
        // cache folder itself is kept.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
