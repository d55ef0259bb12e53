/*
 * Serves as a base for widget holders that turn a WidgetConfig into RemoteViews and hand them back
 * on the main thread, plus null-tolerant helpers for filling local views and RemoteViews.
 * applyConfig first stores the enabled flag, optional flag and position, then calls onWidgetLoad
 * when isAsync is true and loadRemoteViews otherwise. Both of those are empty here and are meant
 * to be overridden. Whatever they report is routed through runOnMainThread to the caller.
 * loadViewInto builds a config from a grid id, inflates the delivered RemoteViews into a parent,
 * and passes the result to onViewInflated before the caller sees it.
 */
package com.calderio.balalaper.widget.widgets

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.PaintDrawable
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RemoteViews
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.core.widget.TextViewCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.calderio.balalaper.widget.provider.WidgetConfig
import com.calderio.balalaper.widget.provider.WidgetType
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import unnamed.MainHandler
import unnamed.BitmapFactoryUtils

abstract class WidgetViewHolder(val context: Context, val gridId: String) {

    /**
     * Invoked by notifySelection with the chosen index; stays null until the owner assigns it, in
     * which case notifications are silently dropped.
     */
    var selectionCallback: ((Int) -> Unit)? = null

    /**
     * Written only by applyConfig and exposed read-only through isEnabled, so it reflects the last
     * config applied; it is true before any config arrives.
     */
    private var enabled: Boolean = true

    /**
     * A null optionalFlag in the config is stored as false.
     */
    private var optionalFlag: Boolean = false

    /**
     * A null config position is stored as 0, so selectionPosition cannot tell "unset" from the
     * first position.
     */
    private var position: Int = 0

    /**
     * Empty hook for subclasses; the base class neither stores the index nor loads anything.
     */
    open fun selectItemPos(index: Int, loadData: Boolean? = true) {

    }

    /**
     * 将选中的索引通知给 selectionCallback
     * @param index 选中的索引
     */
    fun notifySelection(index: Int) {
        selectionCallback?.invoke(index)
    }

    val isEnabled: Boolean
        get() {
            return enabled
        }

    val optionalFlagValue: Boolean
        get() {
            return optionalFlag
        }

    val selectionPosition: Int
        get() {
            return position
        }

    open fun getDefaultLayoutId(): Int {
        return 0
    }

    open fun getDescription(): String {
        return ""
    }

    open fun isRefreshable(): Boolean {
        return false
    }

    /**
     * Fixed at true and not open, so subclasses cannot report a not-ready state through it.
     */
    val isReady: Boolean
        get() {
            return true
        }

    open fun loadRemoteViews(
        gridId: String,
        callback: (Int, Long, RemoteViews) -> Unit
    ) {
    }

    open fun onViewInflated(view: View?) {
    }

    /**
     * Selects the branch in applyConfig: true routes loading through onWidgetLoad, false through
     * loadRemoteViews.
     */
    open val isAsync: Boolean
        get() {
            return false
        }

    open fun onWidgetLoad(
        gridId: String,
        enabled: Boolean,
        position: Int?,
        widgetType: WidgetType,
        callback: (Int, Long, RemoteViews?) -> Unit
    ) {
    }

    /**
     * State is assigned before loading starts, so overridden load methods can already read
     * isEnabled, optionalFlagValue and selectionPosition for this config.
     */
    open fun applyConfig(config: WidgetConfig, callback: (Int, Long, RemoteViews?) -> Unit) {
        enabled = config.enabled
        optionalFlag = config.optionalFlag ?: false
        position = config.position ?: 0
        // The async branch passes the raw nullable config.position, while the stored position
        // field was defaulted to 0.
        if (isAsync) {
            onWidgetLoad(
                config.name,
                config.enabled,
                config.position,
                config.type
            ) { index, timestamp, remoteViews ->
                runOnMainThread(callback, index, timestamp, remoteViews)
            }
        } else {
            // Both branches wrap the caller's callback, so it runs on the main thread even if a
            // subclass reports from a worker thread.
            loadRemoteViews(config.name) { index, timestamp, remoteViews ->
                runOnMainThread(callback, index, timestamp, remoteViews)
            }
        }
    }

    fun runOnMainThread(
        callback: (Int, Long, RemoteViews?) -> Unit,
        index: Int,
        timestamp: Long,
        remoteViews: RemoteViews?
    ) {
        // Compares the main looper's thread with the current one; off the main thread the call is
        // posted through MainHandler and runs later, otherwise it runs synchronously before this
        // method returns.
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            MainHandler.post { callback.invoke(index, timestamp, remoteViews) }
        } else {
            // 直接在主线程运行
            callback.invoke(index, timestamp, remoteViews)
        }
    }

    /**
     * The gridId parameter shadows the constructor property, and only the parameter is used to
     * build the config.
     */
    fun loadViewInto(gridId: String, parent: ViewGroup?, callback: (View?) -> Unit) {
        applyConfig(
            WidgetConfig(
                gridId,
                false
            )
        ) { index: Int, timestamp: Long, remoteViews: RemoteViews? ->
            val applied: View? = remoteViews?.apply(context.applicationContext, parent)
            // A null RemoteViews gives a null view, which still reaches onViewInflated and the
            // caller, so both must accept null.
            onViewInflated(applied)
            callback.invoke(applied)
        }
    }

    open fun getString(resId: Int): String {
        return Utils.getApp().getString(resId)
    }

    open fun getFormattedString(resId: Int, vararg objs: Any?): String {
        return Utils.getApp().getString(resId, *objs)
    }

    open fun setTextView(
        textView: TextView?,
        text: String? = null,
        @ColorInt textColor: Int? = null,
        typeface: Typeface? = null,
        visibility: Int? = null
    ) {
        // Each setter below applies only the arguments that are non-null, letting callers change
        // one property and leave the rest as they are.
        if (null == textView) {
            return
        }
        if (null != text) {
            textView.text = text;
        }
        if (null != textColor) {
            textView.setTextColor(textColor);
        }
        if (null != typeface) {
            textView.typeface = typeface
        }
        if (null != visibility) {
            textView.visibility = visibility
        }
    }

    open fun enableAutoSize(textView: TextView?) {
        if (null == textView) {
            return
        }
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            textView,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
    }

    open fun setImageTint(imageView: ImageView?, @ColorInt tint: Int?) {
        if (null == imageView || null == tint) {
            return
        }
        // SRC_IN keeps the image's alpha and replaces its colour, so transparent areas stay
        // transparent.
        imageView.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
    }

    open fun setImageResource(
        imageView: ImageView?,
        resource: Int,
        @ColorInt tint: Int? = null
    ) {
        if (null == imageView) {
            return
        }
        imageView.setImageResource(resource)
        if (null != tint) {
            imageView.setColorFilter(tint)
        }
    }

    open fun setImageView(
        imageView: ImageView?,
        bitmap: Bitmap?,
        @ColorInt tint: Int? = null
    ) {
        if (null == imageView) {
            return
        }
        imageView.setImageBitmap(bitmap)
        if (null != tint) {
            setImageTint(imageView, tint)
        }
    }

    open fun setImageBitmapOrRoundedBackground(
        imageView: ImageView?,
        bitmap: Bitmap?,
        @ColorInt backgroundColor: Int,
        @Dimension backgroundRadius: Float
    ) {
        if (null == imageView) {
            return
        }
        // Stays null when a bitmap is given, so assigning it below also clears any rounded
        // background left from an earlier call.
        var backgroundShape: PaintDrawable? = null
        if (null != bitmap) {
            imageView.setImageBitmap(bitmap)
        } else {
            backgroundShape = PaintDrawable(backgroundColor)
            backgroundShape.setCornerRadius(backgroundRadius)
            // With no bitmap, the image is cleared and only the rounded, coloured background
            // shows.
            imageView.setImageBitmap(null)
        }
        imageView.background = backgroundShape
    }

    open fun setProgress(progressBar: ProgressBar?, progress: Int) {
        if (null == progressBar) {
            return
        }
        progressBar.progress = progress
    }

    open fun setRemoteImageOrPlaceholder(
        remoteViews: RemoteViews?,
        imageShapeId: Int,
        bitmap: Bitmap?,
        @ColorInt tintColor: Int,
        @Dimension strokeWidth: Int,
        @Dimension strokeHeight: Int,
        @Dimension radius: Float
    ) {
        if (null == remoteViews) {
            return
        }
        // The placeholder is created only when bitmap is null, using the tint colour, stroke
        // width, stroke height and radius in that order.
        remoteViews.setImageViewBitmap(
            imageShapeId,
            bitmap
                ?: BitmapFactoryUtils.createPlaceholderBitmap(
                    tintColor,
                    strokeWidth,
                    strokeHeight,
                    radius
                )
        )
    }

    open fun setRemoteImageResource(
        remoteViews: RemoteViews?,
        imageShapeId: Int,
        resource: Int?
    ) {
        if (null == remoteViews) {
            return
        }
        if (null != resource) {
            remoteViews.setImageViewResource(imageShapeId, resource)
        } else {
            // A null resource clears the image instead of keeping the previous one.
            remoteViews.setImageViewBitmap(imageShapeId, null)
        }
    }

    open fun setRemoteImageBitmap(
        remoteViews: RemoteViews?,
        imageShapeId: Int,
        bitmap: Bitmap?
    ) {
        if (null == remoteViews) {
            return
        }
        remoteViews.setImageViewBitmap(imageShapeId, bitmap)
    }

    open fun setImageBitmap(imageView: ImageView?, bitmap: Bitmap?) {
        if (null == imageView) {
            return
        }
        imageView.setImageBitmap(bitmap)
    }

    open fun setLayoutSize(view: View?, @Dimension width: Int, @Dimension height: Int) {
        if (null == view) {
            return
        }
        // Writes into the existing layout params, so the view must already have params set, for
        // example by being attached to a parent.
        view.layoutParams.width = width;
        view.layoutParams.height = height
    }

    open fun setRemoteTextView(
        remoteViews: RemoteViews?,
        textViewId: Int,
        text: String? = null,
        @ColorInt textColor: Int? = null,
        textSize: Float? = null,
        visibility: Int? = null
    ) {
        if (null == remoteViews) {
            return
        }
        if (null != text) {
            remoteViews.setTextViewText(textViewId, text)
        }
        if (null != textColor) {
            remoteViews.setTextColor(textViewId, textColor)
        }
        if (null != visibility) {
            remoteViews.setViewVisibility(textViewId, visibility)
        }
        if (null != textSize) {
            // The size is interpreted in sp, so it scales with the user's font setting.
            remoteViews.setTextViewTextSize(textViewId, TypedValue.COMPLEX_UNIT_SP, textSize)
        }
    }

    open fun buildLaunchIntent(
        context: Context,
        packageName: String,
        position: Int?,
        requestCode: Int
    ): PendingIntent? {
        // No position means no page to open, so setRemoteClickIntent leaves the view without a
        // click action.
        if (null == position) {
            // 没有需要打开的页面
            return null
        }
        val intent = Intent()
        // NEW_TASK is needed because the activity is started from the widget host rather than from
        // an activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        intent.setClassName(
            packageName,
            ActivityUtils.getLauncherActivity(packageName)
        );

        // Shifts the position above the low 8 bits. For example, position 2 with requestCode 5
        // gives 512 + 5 = 517. Because all these intents are otherwise identical, a different
        // request code is what keeps each position's PendingIntent separate as long as requestCode
        // stays within 0..255.
        val targetRequestCode =
            (position shl 8) + requestCode;
        // The analytics helper is told about the intent before the PendingIntent is created and,
        // after creation, it receives the result together with the same arguments.
        PushAutoTrackHelper.hookIntentGetActivity(
            context,
            targetRequestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val pendingIntent = PendingIntent.getActivity(
            context,
            targetRequestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            pendingIntent,
            context, targetRequestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        return pendingIntent
    }

    open fun setRemoteClickIntent(
        context: Context,
        remoteViews: RemoteViews,
        viewId: Int,
        requestCode: Int,
        packageName: String,
        position: Int?
    ) {
        // Returns early when no PendingIntent is built, so any click intent set earlier on that
        // view stays in place.
        val pendingIntent = buildLaunchIntent(
            context,
            packageName,
            position,
            requestCode
        ) ?: return
        remoteViews.setOnClickPendingIntent(viewId, pendingIntent)
    }

    /**
     * Returns a new bitmap and leaves the input untouched; a null input comes back as null.
     */
    open fun tintBitmap(bitmap: Bitmap?, color: Int): Bitmap? {
        if (null == bitmap) {
            return bitmap
        }
        // The copy has the same size and config as the source, so the tinted output lines up pixel
        // for pixel.
        val tintBitmap: Bitmap = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            bitmap.config
        )
        val canvas: Canvas = Canvas(tintBitmap)
        val paint: Paint = Paint()
        // SRC_IN paints the colour only where the source has alpha: opaque pixels become fully the
        // colour, and transparent pixels stay transparent.
        paint.colorFilter =
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return tintBitmap
    }

}
