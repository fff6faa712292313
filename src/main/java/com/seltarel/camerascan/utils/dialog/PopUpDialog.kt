/*
 * Builds, but does not show, a title-less Dialog that spans the screen width, placed by the given
 * gravity.
 */
package com.seltarel.camerascan.utils.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager

object PopUpDialog {

    /**
     * A dialog showing layoutRes at the full width of the screen, placed at gravity.
     */
    fun btmMatchLog(context: Context, layoutRes: Int, gravity: Int): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layoutRes)
        dialog.window?.run {
            // A transparent background and zero decor padding remove the default frame and inset,
            // so the content reaches the screen edges.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            setGravity(gravity)
            // The width spans the screen; the height follows the layout's content.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }
}
