/*
 * Video view that owns one MediaPlayer at a time and a TextureView surface. load replaces any
 * earlier player, attaches the surface if it already exists and prepares the file asynchronously.
 * The surface callbacks attach or detach the surface as the texture comes and goes. start works
 * only after preparation has finished, so callers wait for the load-complete callback. pause,
 * resume and release keep the flags in step and fire the matching listener events, each tagged
 * with the position given to load.
 */
package com.wk.wallpaper.realpage.details.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import com.wk.wallpaper.bean.WallPaperSourceBean

/** Plays a record's local file with [MediaPlayer] on a [TextureView]; the listener gets the player's events with the load position. */
class VideoPlayView(context: Context) : FrameLayout(context), TextureView.SurfaceTextureListener {

    /** The methods both screens override; every one is optional. */
    interface OnVideoStateListener {
        fun onError(code: Int, msg: String) {}
        fun onCompletion() {}
        fun onFirstFrame(state: Int) {}
        fun onBuffering(state: Int) {}
        fun onLoaded(state: Int) {}
        fun onRelease() {}
        fun onPlaying(state: Int) {}
        fun onLoading(state: Int) {}
        fun onPrepared(state: Int) {}
        fun onRenderStart(state: Int) {}
        fun onBufferingEnd(state: Int) {}
        fun onPreparing(state: Int) {}
        fun onBufferingStart(state: Int) {}
        fun onVideoPaused() {}
        fun onVideoResumed() {}
    }

    private var player: MediaPlayer? = null
    private var surface: Surface? = null
    private var listener: OnVideoStateListener? = null
    private var loadComplete: (() -> Unit)? = null
    private var prepared = false
    private var paused = false
    /**
     * Caller-supplied index, passed to the listener events so that a list page can tell which item
     * they belong to.
     */
    private var position = 0

    init {
        addView(TextureView(context).also { it.surfaceTextureListener = this }, LayoutParams(-1, -1))
    }

    fun setOnVideoStateListener(l: OnVideoStateListener) {
        listener = l
    }

    fun setLoadCompleteListener(l: () -> Unit) {
        loadComplete = l
    }

    fun load(record: WallPaperSourceBean.RecordsBean, position: Int) {
        // Releasing first resets prepared and paused, so start and resume act only on the new
        // player, and only once it is prepared.
        releasePlayer()
        this.position = position
        listener?.onPreparing(position)
        listener?.onLoading(position)
        val p = MediaPlayer()
        player = p
        p.isLooping = true
        // The texture may not be ready yet; onSurfaceTextureAvailable attaches it later.
        surface?.let { p.setSurface(it) }
        p.setOnPreparedListener {
            prepared = true
            listener?.onPrepared(position)
            listener?.onLoaded(position)
            loadComplete?.invoke()
        }
        p.setOnInfoListener { _, what, _ ->
            when (what) {
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    listener?.onRenderStart(position); listener?.onFirstFrame(position)
                }
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    listener?.onBufferingStart(position); listener?.onBuffering(position)
                }
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    listener?.onBufferingEnd(position); listener?.onPlaying(position)
                }
            }
            // Returning false leaves the info unhandled; the events are only forwarded.
            false
        }
        p.setOnCompletionListener { listener?.onCompletion() }
        p.setOnErrorListener { _, what, extra ->
            listener?.onError(what, "MediaPlayer error $extra")
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            true
        }
        try {
            p.setDataSource(record.sourceUrl)
            p.prepareAsync()
        } catch (e: Exception) {
            listener?.onError(-1, e.toString())
        }
    }

    fun start() {
        val p = player ?: return
        // Before preparation, start does nothing and no playing event fires.
        if (!prepared) return
        p.start()
        paused = false
        listener?.onPlaying(position)
    }

    fun pause() {
        val p = player ?: return
        if (prepared && p.isPlaying) {
            p.pause()
            paused = true
            listener?.onVideoPaused()
        }
    }

    fun resume() {
        // Resumes only after a pause made by this view; e.g. pause on an unprepared player sets
        // nothing, so a later resume does nothing.
        if (paused) {
            player?.start()
            paused = false
            listener?.onVideoResumed()
        }
    }

    fun release() {
        // onRelease fires only when a player existed.
        if (player != null) {
            releasePlayer()
            listener?.onRelease()
        }
    }

    private fun releasePlayer() {
        player?.release()
        player = null
        prepared = false
        paused = false
    }

    override fun onSurfaceTextureAvailable(st: SurfaceTexture, w: Int, h: Int) {
        surface = Surface(st).also { player?.setSurface(it) }
    }

    override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
        player?.setSurface(null)
        surface?.release()
        surface = null
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, w: Int, h: Int) {}

    override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}
}
