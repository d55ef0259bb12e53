/*
 * Dialog that shows a title and fills its ad box with one ad position. When the button is tapped,
 * it loads a second ad position, and the dialog closes when that ad ends. loadAd wires each ad
 * handler's load, fail and close events to one end action. It keeps every handler so that dismiss
 * can destroy them all.
 */
package com.wk.wallpaper.realpage.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.beckonandroid.server.ctseligib.a.R
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdContainer
import unnamed.Analytics
import unnamed.XYAdListener

/**
 * A result dialog with a title, a native ad in its body (first position) and a button that shows a
 * full-screen ad (second position) before the dialog closes.
 */
class AdAskDialog(private val activity: Activity, private val page: String, private val source: String) : Dialog(activity) {
    private val ads = ArrayList<XYAdHandler>()

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_ad_ask)
    }

    /** [type] 1 = picture, 2 = video; the caller already chose the ad positions by it. */
    fun bindContent(type: Int, title: String, button: String, nativeAdId: String, fullScreenAdId: String) {
        findViewById<TextView>(R.id.tv_ask_title).text = title
        val box = findViewById<ViewGroup>(R.id.fl_ask_ad)
        // If the body ad fails or is closed, its box is hidden so no empty space is left.
        loadAd(nativeAdId, box, onEnd = { box.visibility = View.GONE })
        findViewById<TextView>(R.id.tv_ask_button).apply {
            text = button
            setOnClickListener {
                Analytics.trackDialogClick(page, button)
                // The button is disabled so repeated taps do not load more full-screen ads.
                isEnabled = false
                loadAd(fullScreenAdId, null, onEnd = { dismiss() })
            }
        }
    }

    private fun loadAd(positionId: String, box: ViewGroup?, onEnd: () -> Unit) {
        val container = AdContainer().apply { if (box != null) setContainer(box) }
        val handler = XYAdHandler(activity, XYAdRequest(positionId), container)
        handler.setAdListener(object : XYAdListener {
            override fun onAdLoaded() {
                // If the activity is finishing, the ad is not shown and the end action runs at
                // once.
                if (!activity.isFinishing) handler.show(activity) else onEnd()
            }

            override fun onAdFailed(message: String?) = onEnd()

            override fun onAdClosed() = onEnd()
        })
        ads += handler
        handler.load()
    }

    override fun show() {
        super.show()
        Analytics.trackPageShow(page, source)
    }

    override fun dismiss() {
        // Destroys every ad handler this dialog created before closing.
        ads.forEach { it.destroy() }
        ads.clear()
        super.dismiss()
    }
}
