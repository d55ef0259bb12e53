/*
 * Robolectric tests of the AI creation flow as a user reaches it. Before each test the fake
 * backend starts, NetClient points at it, external storage is mounted and ARouter routes to this
 * app. Each test then opens the launcher and taps its third tab. Helpers tap list rows, press
 * generate, wait for the size and keyword lists, and build the result activity from an intent that
 * ARouter starts. The tests cover keyword chips and the length cap, refused generations, a free
 * first trial followed by a dialog, saving the image, the leave confirmation and the
 * storage-permission path.
 */
package com.quavetix.wallpaper.ai

import testsupport.Host.idle
import testsupport.Host.waitFor
import testsupport.Host
import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.beckonandroid.server.ctseligib.a.R
import com.blankj.utilcode.util.PathUtils
import com.telravik.tool.network.NetClient
import com.wk.wallpaper.realpage.dialog.NormalDialog
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.PaperSettingsActivity
import unnamed.PermissionHelper

@RunWith(RobolectricTestRunner::class)
class AiPagesTest {
    private lateinit var server: BackendServer
    /**
     * A getter, so each use fetches the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = BackendServer.start(0)
        NetClient.baseUrl = server.url()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Host.routeToThisApp()
    }

    @After
    fun stopServer() = server.stop()

    /** The AI tab as the launcher shows it: its third tab, tapped. */
    private fun openText2Img(): View {
        val main = Robolectric.buildActivity(PaperSettingsActivity::class.java).setup().get()
        // Child 2 is the third tab, which is the AI page in the launcher's fixed page order.
        main.findViewById<ViewGroup>(R.id.tab_view).getChildAt(2).performClick()
        idle()
        // The page is found by its type among all fragments, not by its pager position.
        return main.supportFragmentManager.fragments.first { it is FakeText2ImgFragment }.requireView()
    }

    /**
     * Null when no toast has been shown or it lacks the standard message view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun View.list(id: Int) = findViewById<RecyclerView>(id)
    private fun View.prompt() = findViewById<EditText>(R.id.et_prompt)
    private fun View.tap(list: Int, position: Int) {
        // Throws if the row is not laid out, so only rows currently on screen can be tapped.
        list(list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun View.generate() {
        findViewById<View>(R.id.ll_generate).performClick()
        idle()
    }

    /**
     * Both the size and keyword lists must have rows before a test taps them.
     */
    private fun loaded(page: View) = waitFor {
        page.list(R.id.rv_size).adapter!!.itemCount > 0 && page.list(R.id.rv_keyword).adapter!!.itemCount > 0
    }

    private fun route(extras: Postcard.() -> Postcard): Intent {
        // extras customises the Postcard, for example with withString. navigation() then starts
        // the activity, and Robolectric records the Intent instead of running it.
        ARouter.getInstance().build("/fake/aiResultActivity").extras().navigation()
        return shadowOf(app).nextStartedActivity
    }

    private fun result(intent: Intent) = Robolectric.buildActivity(FakeAIResultActivity::class.java, intent).setup().get()

    private fun savedFile(activity: FakeAIResultActivity): File {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.btn_download).performClick()
        // Saving finishes later, so the test waits for the saved toast before reading the folder.
        waitFor { toast() == "已保存" }
        // single() fails unless exactly one file is in the folder.
        return File(PathUtils.getExternalPicturesPath(), "wallpaper").listFiles()!!.single()
    }

    @Test
    fun chipsAppendWithSeparatorAndCapAt90() {
        val page = openText2Img()
        loaded(page)
        page.tap(R.id.rv_keyword, 0)
        page.tap(R.id.rv_keyword, 1)
        // Keywords 0 and 1 are joined by a full-width comma, so the counter reads 2 + 1 + 4 = 7.
        assertEquals("星空，城市夜景", page.prompt().text.toString())
        assertEquals("7", page.findViewById<TextView>(R.id.tv_count).text)
        page.prompt().setText("a".repeat(87))
        page.tap(R.id.rv_keyword, 1)
        // 87 characters plus the comma leave room for only 2 of the second keyword's 4 characters:
        // 87 + 1 + 2 = 90.
        assertEquals("a".repeat(87) + "，城市", page.prompt().text.toString())
    }

    @Test
    fun emptyPromptAndMissingConfigAreRefused() {
        val page = openText2Img()
        loaded(page)
        // A prompt of only spaces counts as empty.
        page.prompt().setText("  ")
        page.generate()
        assertEquals("绘画描述内容不能为空", toast())

        // Nothing listens at this address, so the second page's config request fails.
        NetClient.baseUrl = "http://127.0.0.1:1"
        val broken = openText2Img()
        // About 400 ms of sleeping and idling lets that failure arrive before the test presses
        // generate.
        repeat(20) { Thread.sleep(20); idle() }
        broken.prompt().setText("星空")
        broken.generate()
        assertEquals("配置出错，请稍后再试", toast())
        // Neither refusal starts a result activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi") @GraphicsMode(GraphicsMode.Mode.NATIVE) // the host's screen (README)
    fun firstGenerationIsFreeThenTheAdComesFirst() {
        val page = openText2Img()
        loaded(page)
        val label = page.findViewById<TextView>(R.id.tv_generate)
        assertEquals("一键生成(免费试用1次)", label.text)
        val sizes = page.list(R.id.rv_size)
        assertEquals(4, sizes.adapter!!.itemCount) // all the backend sends, each laid out
        assertTrue((0 until 4).all { sizes.findViewHolderForAdapterPosition(it) != null })
        // Size row 3 is SIZE_9_16, whose ratio is 9 / 16 = 0.5625, as asserted below.
        page.tap(R.id.rv_size, 3)
        page.prompt().setText("海边日落")
        page.generate()
        val first = shadowOf(app).nextStartedActivity
        assertEquals(FakeAIResultActivity::class.java.name, first.component!!.className)
        assertEquals("海边日落", first.getStringExtra("text"))
        // No style was tapped, so this is the page's default style.
        assertEquals("CONCEPT_ART", first.getStringExtra("styleType"))
        assertEquals("SIZE_9_16" to 0.5625f, first.getStringExtra("sizeType") to first.getFloatExtra("ratio", 0f))
        result(first) // the result page uses up the free trial
        assertEquals("一键生成", label.text)

        page.prompt().setText("雪山湖泊")
        page.generate()
        // The second generation starts nothing at once and shows a NormalDialog first.
        assertNull(shadowOf(app).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog() as NormalDialog
        // tv_second is the confirm button, and pressing it starts the result page with the new
        // prompt.
        dialog.findViewById<View>(R.id.tv_second).performClick()
        idle()
        assertEquals("雪山湖泊", shadowOf(app).nextStartedActivity.getStringExtra("text"))
    }

    @Test
    fun resultShowsTheCreatedImageAndSavesIt() {
        val page = openText2Img()
        loaded(page)
        page.prompt().setText("樱花树下")
        page.tap(R.id.rv_size, 1) // 3:4
        page.generate()
        val activity = result(shadowOf(app).nextStartedActivity)
        waitFor { activity.findViewById<View>(R.id.loading_view).visibility == View.GONE }
        val frame = activity.findViewById<View>(R.id.ratio_layout)
        // Height is width / 0.75, truncated to int. For example, 240 wide gives 320 high.
        assertEquals((frame.width / 0.75f).toInt(), frame.height)
        val image = ImageIO.read(savedFile(activity))
        // The saved image is 240 × 320, the same 3:4 shape as the frame.
        assertEquals(240, image.width)
        assertEquals(320, image.height)
        activity.onBackPressed() // saved: leaves without asking
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingUnsavedWorkAsksFirst() {
        val activity = result(route { withString("text", "星空") })
        activity.onBackPressed()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        // tv_first cancels leaving, so the activity stays open.
        ask.findViewById<View>(R.id.tv_first).performClick()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        // tv_second confirms leaving, and the activity finishes.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_second).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun downloadAfterAnEarlierRequestLeadsToTheSettings() {
        // A stored request time marks storage as asked for before, so the download leads to a
        // dialog pointing at settings rather than a new request.
        PermissionHelper.saveRequestTime(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = result(route { withString("text", "星空") })
        activity.findViewById<View>(R.id.btn_download).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("下载作品需要您的存储权限哦", dialog.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.iv_image).visibility)
        dialog.findViewById<View>(R.id.tv_first).performClick()
        // tv_first opens this app's details page in system settings through
        // startActivityForResult.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun typeResultDownloadsFromResultUrl() {
        // NetClient.url builds a full url on the fake server.
        val url = NetClient.url("/ai/image/work-1")
        val activity = result(route { withInt("type", 3).withString("resultUrl", url).withString("originUrl", url) })
        // With type 3 the saved bytes equal what the resultUrl serves, byte for byte.
        assertArrayEquals(URL(url).readBytes(), savedFile(activity).readBytes())
    }
}
