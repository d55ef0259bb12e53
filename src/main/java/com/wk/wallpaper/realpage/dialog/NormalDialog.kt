/*
 * Two-button dialog that reports taps both to a DialogCallback and to a NormalDialogListener;
 * either or both may be set.
 */
package com.wk.wallpaper.realpage.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.beckonandroid.server.ctseligib.a.R
import unnamed.DialogCallback
import unnamed.NormalDialogListener

/** A heading, an optional image, a text and two buttons: first (left) = cancel, second (right) = confirm. */
class NormalDialog(context: Context, title: String) : Dialog(context) {
    private var callback: DialogCallback? = null
    private var listener: NormalDialogListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ai_dialog_normal)
        text(R.id.tv_head).apply {
            text = title
            // An empty heading hides its view.
            visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        }
        text(R.id.tv_first).setOnClickListener {
            // Button taps dismiss first, then notify both receivers; dismiss skips the cancel
            // listener, so no onClose follows a button tap.
            dismiss()
            callback?.onFirstButtonClick()
            listener?.onCancel()
        }
        text(R.id.tv_second).setOnClickListener {
            dismiss()
            callback?.onSecondButtonClick()
            listener?.onConfirm()
        }
        // cancel runs the cancel listener, so the close icon and the back key report onClose.
        findViewById<View>(R.id.iv_close).setOnClickListener { cancel() }
        setOnCancelListener {
            callback?.onClose()
            listener?.onClose()
        }
    }

    private fun text(id: Int) = findViewById<TextView>(id)

    /**
     * Writes tv_title, a view separate from the tv_head heading set in the constructor.
     */
    override fun setTitle(title: CharSequence?) {
        text(R.id.tv_title).text = title
    }

    fun setFirstButtonText(text: String) {
        text(R.id.tv_first).text = text
    }

    fun setSecondButtonText(text: String) {
        text(R.id.tv_second).text = text
    }

    /**
     * Aliases for the first and second button texts.
     */
    fun setCancelText(text: String) = setFirstButtonText(text)

    fun setConfirmText(text: String) = setSecondButtonText(text)

    fun setImageRes(res: Int) = findViewById<ImageView>(R.id.iv_image).run {
        setImageResource(res)
        // The image view is made visible once an image is set.
        visibility = View.VISIBLE
    }

    fun setCallback(callback: DialogCallback) {
        this.callback = callback
    }

    fun setDialogListener(listener: NormalDialogListener) {
        this.listener = listener
    }
}
