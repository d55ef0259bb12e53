/*
 * Exercises the local album picker and the local wallpaper page on files written to app storage
 * and registered in an in-process MediaStore provider. Tests add media first, then open the picker
 * through its route so its extras travel in the intent, select a record and follow the intents and
 * dialogs it leads to. Checks read toasts through ShadowToast, dialogs through ShadowDialog and
 * started activities through the application shadow, idling the main looper after each tap so
 * posted work has run. FakeMediaStore's rows are static and cleared before each test, and overlays
 * start disallowed so toasts stay readable.
 */
package com.quavetix.wallpaper.localwp

import testsupport.Host.idle
import testsupport.Host.waitFor
import testsupport.Host
import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.beckonandroid.server.ctseligib.a.R
import com.wk.wallpaper.bean.WallPaperSourceBean.RecordsBean
import com.wk.wallpaper.realpage.details.control.VideoWallpaperService
import com.wk.wallpaper.realpage.details.view.VideoPlayView
import com.wk.wallpaper.realpage.dialog.AdAskDialog
import com.wk.wallpaper.realpage.dialog.GuidePermissionOpenDialog
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import unnamed.GuideTracker

@RunWith(RobolectricTestRunner::class)
class LocalPagesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** MediaStore as the host has it: a provider answering queries with the rows inserted into it. */
    class FakeMediaStore : ContentProvider() {
        companion object {
            /**
             * Kept in the companion because Robolectric creates the provider instance; tests
             * insert and clear through this one shared map.
             */
            val rows = HashMap<Uri, MutableList<ContentValues>>()
        }

        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Rows are grouped by the uri they were inserted under, so images and videos end up in
            // separate lists.
            rows.getOrPut(uri) { ArrayList() }.add(values!!)
            return uri
        }

        // Selection, arguments and sort order are ignored: every row under the uri is returned in
        // insertion order, with the columns in the order the caller projects them; a null
        // projection is not supported.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            android.database.MatrixCursor(p).apply { rows[uri]?.forEach { v -> addRow(p!!.map { v.get(it) }) } }

        override fun getType(uri: Uri) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Before
    fun mediaStore() {
        FakeMediaStore.rows.clear()
        // With overlays off, toasts go through the normal toast path that ShadowToast records.
        ShadowSettings.setCanDrawOverlays(false)
        Host.routeToThisApp()
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
    }

    /** A file of [size] bytes in [folder], registered in MediaStore (and playable, for a video). */
    private fun media(video: Boolean, folder: String, name: String, size: Long = 100): String {
        val file = File(app.filesDir, "$folder/$name")
        file.parentFile!!.mkdirs()
        RandomAccessFile(file, "rw").use { it.setLength(size) }
        val uri = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        app.contentResolver.insert(uri, ContentValues().apply {
            put(MediaColumns.DATA, file.path)
            put(MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.Video.VideoColumns.DURATION, 65_000L)
        })
        // Registering the path gives the shadow media player a 65 000 ms duration with no prepare
        // delay, so playback starts as soon as it is idled.
        if (video) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(65_000, 0))
        return file.path
    }

    private fun album(extras: Postcard.() -> Postcard = { this }): AlbumActivity {
        // Navigation only records the intent; building the activity from it next gives the picker
        // the extras set in the lambda.
        ARouter.getInstance().build("/fake/album").extras().navigation()
        val activity = Robolectric.buildActivity(AlbumActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Waits for the picker's query to fill the grid, so at least one matching record must
        // exist.
        waitFor { activity.grid().adapter!!.itemCount > 0 }
        return activity
    }

    /** ToastUtils puts its text into a view of its own. */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun Activity.grid() = findViewById<RecyclerView>(R.id.rv_album)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.cell(position: Int) = grid().findViewHolderForAdapterPosition(position)!!.itemView
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }
    private fun Activity.check(position: Int) = cell(position).findViewById<View>(R.id.iv_select).performClick().also { idle() }

    /** Picks the first record of the album and taps "next": the local wallpaper page it opens. */
    private fun localSet(albumType: Int): LocalWallpaperActivity {
        val picker = album { withInt("albumType", albumType) }
        picker.check(0)
        picker.tap(R.id.tv_select)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(LocalWallpaperActivity::class.java, intent).setup().get()
    }

    @Test
    fun albumsFromMediaStoreSingleSelectionPopupAndNext() {
        val a = media(false, "Camera", "a.jpg")
        media(false, "Camera", "b.jpg")
        media(false, "Screenshots", "c.png")
        // Video rows sit under the video uri, so an image picker never sees this one.
        media(true, "Movies", "v.mp4") // not an image
        val page = album { withInt("albumType", 2) }
        assertEquals(3, page.grid().adapter!!.itemCount)

        page.check(0)
        assertEquals("下一步", page.text(R.id.tv_select))
        // Selection is single: checking another cell clears the first, and checking the selected
        // cell again clears it.
        page.check(1) // the selection moves
        val data = (page.grid().adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
        assertEquals(listOf(false, true, false), data.map { (it as RecordsBean).isSelected })
        page.check(1) // and can be cleared
        assertEquals("请选择照片", page.text(R.id.tv_select))

        page.tap(R.id.tv_album_name)
        val list = shadowOf(app).latestPopupWindow.contentView as ListView
        // The first entry counts every record and each folder follows with its own count, folders
        // taken from the file paths.
        assertEquals(listOf("全部 (3)", "Camera (2)", "Screenshots (1)"), (0 until list.count).map { list.adapter.getItem(it) })
        // Item 1 is "Camera", which narrows the grid to that folder's two images.
        list.performItemClick(null, 1, 1)
        idle()
        assertEquals("Camera", page.text(R.id.tv_album_name))
        assertEquals(2, page.grid().adapter!!.itemCount)

        page.check(0)
        page.tap(R.id.tv_select)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LocalWallpaperActivity::class.java.name, next.component!!.className)
        // The record handed on carries the file path of a.jpg, the first Camera image.
        assertEquals(a, (next.getSerializableExtra("entity") as RecordsBean).sourceUrl)
        assertEquals(2, next.getIntExtra("albumType", 0))
    }

    @Test
    fun previewShowsTheImageOrPlaysTheVideo() {
        media(false, "Camera", "a.jpg")
        val images = album { withInt("albumType", 2) }
        images.cell(0).performClick()
        idle()
        assertEquals(View.VISIBLE, images.findViewById<View>(R.id.cl_preview).visibility)
        assertEquals(View.VISIBLE, images.findViewById<View>(R.id.iv_full_preview).visibility)
        assertEquals(View.GONE, images.findViewById<View>(R.id.ll_small_preview).visibility)

        media(true, "Movies", "v.mp4")
        val videos = album()
        // The 65 000 ms stored duration shows as minutes and seconds, 01:05.
        assertEquals("01:05", videos.cell(0).findViewById<TextView>(R.id.tv_duration).text)
        videos.cell(0).performClick()
        idle()
        assertEquals(View.VISIBLE, videos.findViewById<View>(R.id.ll_small_preview).visibility)
        val parent = videos.findViewById<android.view.ViewGroup>(R.id.view_video_item_video_parent)
        assertTrue(parent.getChildAt(0) is VideoPlayView)
        // prepared, then started: the cover gives way to the video
        assertEquals(View.GONE, videos.findViewById<View>(R.id.iv_small_preview).visibility)
        videos.onBackPressed()
        // Back first closes an open preview and leaves the activity running.
        assertEquals(View.GONE, videos.findViewById<View>(R.id.cl_preview).visibility)
        assertFalse(videos.isFinishing)
    }

    @Test
    fun previewOfAnUnselectedRecordSurvivesPauseAndResumeAndBlocksTheUpload() {
        media(true, "Movies", "a.mp4")
        media(true, "Movies", "b.mp4")
        ARouter.getInstance().build("/fake/album").navigation()
        val controller = Robolectric.buildActivity(AlbumActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val page = controller.get()
        waitFor { page.grid().adapter!!.itemCount == 2 }
        page.check(0)
        // Only a is selected, so the preview shows b while the selection stays on a.
        page.cell(1).performClick() // preview b, which is not the selected one
        idle()
        val parent = page.findViewById<android.view.ViewGroup>(R.id.view_video_item_video_parent)
        val player = parent.getChildAt(0)

        // After pause and resume the preview still shows b, with a new player view in place of the
        // old one.
        controller.pause().resume()
        idle()
        assertEquals("b.mp4", page.text(R.id.tv_preview_title))
        assertTrue(parent.getChildAt(0) is VideoPlayView && parent.getChildAt(0) !== player)
        // The upload refuses because the previewed record is not the selected one, and starts
        // nothing.
        page.tap(R.id.tv_upload)
        assertEquals("请选择素材", toast())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun selectFileModeRefusesBigFilesAndHandsThePathBack() {
        // 2 MiB against a 1 MiB limit must be refused; the 1000-byte file is under it.
        media(false, "Camera", "big.jpg", 2L shl 20)
        val small = media(false, "Camera", "small.jpg", 1000)
        val page = album { withInt("albumType", 2).withBoolean("selectFile", true).withLong("maxFileSize", 1L shl 20) }
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: String? = null
        // The picked path comes back through GuideTracker under "filePath", observed by an
        // activity that stays alive.
        GuideTracker.observeString("filePath", opener) { picked = it }

        page.check(0)
        page.tap(R.id.tv_select)
        assertEquals("图片超过1M无法上传", toast())
        assertFalse(page.isFinishing)

        page.check(1)
        page.tap(R.id.tv_select)
        assertEquals(small, picked)
        assertTrue(page.isFinishing)
    }

    @Test
    fun uploadChecksTheSizeLimitsThenOffersSetting() {
        // 21 MiB is over the 20 MiB image limit.
        media(false, "Camera", "big.jpg", 21L shl 20)
        localSet(2).tap(R.id.tv_upload)
        assertEquals("图片超过20M无法上传", toast())

        // Records from before are still there, so the video picker gets this 51 MiB file, over its
        // 50 MiB limit.
        media(true, "Movies", "long.mp4", 51L shl 20)
        localSet(1).tap(R.id.tv_upload)
        assertEquals("视频超过50M无法上传", toast())

        FakeMediaStore.rows.clear()
        media(false, "Camera", "ok.jpg")
        val page = localSet(2)
        page.tap(R.id.tv_upload)
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // "上传中"
        // Seven seconds of looper time let the upload dialog finish and the success toast post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals("上传成功", toast())
        // After a successful upload the page swaps the upload button for the set-wallpaper button.
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_upload).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_set_wallpaper).visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun setWallpaperReachesWallpaperManagerAndShowsSuccess() {
        // A red picture with one blue corner pixel shows whether the set bitmap kept its size and
        // orientation; native graphics mode gives real pixels to compare.
        val picture = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED); setPixel(3, 1, Color.BLUE) }
        File(media(false, "Camera", "a.png")).outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val page = localSet(2)
        page.tap(R.id.tv_set_wallpaper)
        // The success dialog appears only after setting ends, so the WallpaperManager bitmap is
        // read once it is there.
        waitFor { ShadowDialog.getLatestDialog() is AdAskDialog }
        val set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        assertEquals(listOf(4, 2, Color.RED, Color.BLUE), listOf(set.width, set.height, set.getPixel(0, 0), set.getPixel(3, 1)))
        val done = ShadowDialog.getLatestDialog()
        assertEquals("设置完成啦！", done.findViewById<TextView>(R.id.tv_ask_title).text)
        done.findViewById<View>(R.id.tv_ask_button).performClick()
        idle() // the ad stand-in closes its ad, then the dialog
        assertFalse(done.isShowing)
    }

    @Test
    fun videoGoesThroughTheOverlayGuideAndTheChooser() {
        val video = media(true, "Movies", "v.mp4")
        val page = localSet(1024)
        page.tap(R.id.tv_set_video_wallpaper)
        // Overlays are disallowed, so setting a video first shows the permission guide.
        val guide = ShadowDialog.getLatestDialog() as GuidePermissionOpenDialog
        assertTrue(guide.isShowing)

        ShadowSettings.setCanDrawOverlays(true) // the user allows it
        guide.findViewById<View>(R.id.tv_guide_open).performClick()
        idle()
        assertFalse(guide.isShowing)
        // The chooser is started for a result, so the page learns whether the user set the live
        // wallpaper.
        val chooser = shadowOf(page).nextStartedActivityForResult
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.action)
        assertEquals(
            ComponentName(app, VideoWallpaperService::class.java),
            chooser.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        )
        // The video path is stored before the chooser opens, where VideoWallpaperService can read
        // it.
        assertEquals(video, VideoWallpaperService.videoPath(app))
        assertEquals(1, page.wallpaperRecord!!.type)
        ShadowSettings.setCanDrawOverlays(false) // else ToastUtils shows its toasts in an overlay window

        // A cancelled result only shows a toast; an OK result shows the success dialog.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals("取消设置", toast())
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, null)
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is AdAskDialog)
    }
}
