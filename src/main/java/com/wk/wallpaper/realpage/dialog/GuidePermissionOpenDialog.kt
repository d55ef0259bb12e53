/*
 * Permission guide dialog with one action button whose tap runs the listener set by the caller.
 */
package com.wk.wallpaper.realpage.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import com.beckonandroid.server.ctseligib.a.R

/** Explains why the overlay permission is needed; "去开启" calls the open listener. */
class GuidePermissionOpenDialog(activity: Activity) : Dialog(activity) {
    private var onOpen: (() -> Unit)? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_guide_permission)
        // The tap does not dismiss the dialog; the listener decides what happens.
        findViewById<View>(R.id.tv_guide_open).setOnClickListener { onOpen?.invoke() }
    }

    fun setOnOpenListener(listener: () -> Unit): GuidePermissionOpenDialog {
        // Returns this so the call can be chained after the constructor.
        onOpen = listener
        return this
    }
}
