/*
 * Live wallpaper whose engine plays a video path kept in private SharedPreferences.
 * WallpaperController stores the path with setVideoPath before it opens the chooser. Each engine
 * reads the path when its surface is created, plays the video muted in a loop, pauses it while
 * hidden and releases the player along with the surface.
 */
package com.wk.wallpaper.realpage.details.control

import android.content.Context
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder

/** The app's live wallpaper: loops the saved video file, muted, on the wallpaper surface. */
class VideoWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        private var player: MediaPlayer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // With no saved path, the engine plays nothing.
            val path = videoPath(this@VideoWallpaperService) ?: return
            player = MediaPlayer().apply {
                try {
                    setSurface(holder.surface)
                    setDataSource(path)
                    isLooping = true
                    setVolume(0f, 0f)
                    // Preparation is asynchronous, so playback starts here only if the wallpaper
                    // is visible by then; otherwise onVisibilityChanged starts it later.
                    setOnPreparedListener { if (isVisible) it.start() }
                    prepareAsync()
                } catch (e: Exception) {
                    release()
                    player = null
                }
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            val p = player ?: return
            try {
                if (visible) p.start() else p.pause()
            } catch (e: IllegalStateException) {
                // not prepared yet: onPrepared starts it
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            player?.release()
            player = null
            super.onSurfaceDestroyed(holder)
        }
    }

    companion object {
        private const val PREFS = "video_wallpaper"

        fun setVideoPath(context: Context, path: String) {
            // apply writes asynchronously, but the in-memory value is visible at once to readers
            // in this process.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("path", path).apply()
        }

        fun videoPath(context: Context): String? =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("path", null)
    }
}
