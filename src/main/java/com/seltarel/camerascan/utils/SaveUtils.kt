package com.seltarel.camerascan.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

object SaveUtils {

    /**
     * 保存图片: writes bitmap as dir/name.png, making dir when missing, and lets the gallery know.
     */
    fun savePhotoToSDCard(context: Context, bitmap: Bitmap, dir: String, name: String) {
        val folder = File(dir)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // Always PNG, and an existing file with the same name is overwritten.
        val file = File(folder, "$name.png")
        // The quality value 100 is ignored for PNG, which is lossless.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Sent after the stream is closed, so the scanner sees the whole file.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
    }
}
