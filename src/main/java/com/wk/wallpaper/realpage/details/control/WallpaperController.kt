/*
 * Turns a local record into a wallpaper. Images are decoded and set through WallpaperManager on a
 * background thread, and the outcome is posted back to the view. Videos are handed to
 * VideoWallpaperService through the system live-wallpaper chooser.
 */
package com.wk.wallpaper.realpage.details.control

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import com.wk.wallpaper.bean.WallPaperSourceBean
import unnamed.LocalWallpaperView
import unnamed.MainHandler

/** Sets a local record as the system wallpaper (image) or as the app's live video wallpaper. */
class WallpaperController(private val view: LocalWallpaperView) {

    /** Decodes the file off the main thread, sets it and reports the result on the main thread. */
    fun setWallpaper(record: WallPaperSourceBean.RecordsBean) {
        val activity = view.context
        MainHandler.runInBackground {
            val ok = try {
                // A file that cannot be decoded yields null and so false, as does any exception
                // from decoding or setting.
                BitmapFactory.decodeFile(record.sourceUrl)
                    ?.let { WallpaperManager.getInstance(activity).setBitmap(it); true } ?: false
            } catch (e: Exception) {
                false
            }
            MainHandler.post { view.onSetWallpaperResult(ok) }
        }
    }

    /** Saves the video for [VideoWallpaperService] and opens the system chooser on it; the result returns to the view's activity. */
    fun setLiveWallpaper(record: WallPaperSourceBean.RecordsBean) {
        view.normalizeRecordType()
        val activity = view.context
        // The path is saved before the chooser opens, because the service's engine reads it when
        // its surface is created.
        VideoWallpaperService.setVideoPath(activity, record.sourceUrl)
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(activity, VideoWallpaperService::class.java)
            )
        activity.startActivityForResult(intent, REQUEST_LIVE_WALLPAPER)
    }

    companion object {
        /**
         * Request code that the activity matches in onActivityResult.
         */
        const val REQUEST_LIVE_WALLPAPER = 1000
    }
}
