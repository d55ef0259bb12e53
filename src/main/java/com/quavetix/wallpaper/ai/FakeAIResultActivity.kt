/*
 * Shows the image produced by an AI creation request and lets the user save it to the pictures
 * folder. Launch values arrive through ARouter injection, and type picks the path. For the text
 * and image types, AIViewModel generates a base64 image that comes back through the observed
 * result. For the result type, the image already exists at a remote resultUrl and is shown after a
 * delay. A download click runs the storage permission check, then saveWork and saveImage, which
 * branch on type again. The saved flag decides whether going back asks for confirmation.
 */
package com.quavetix.wallpaper.ai

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beckonandroid.server.ctseligib.a.R
import com.beckonandroid.server.ctseligib.a.databinding.FakeActivityAiresultBinding
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.base.ext.gone
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tools.base.utils.FileDownloadUtil
import com.wk.ai.model.AIViewModel
import com.wk.ai.model.bean.AiResultBean
import com.wk.wallpaper.realpage.dialog.NormalDialog
import java.io.File
import kotlin.jvm.JvmField
import unnamed.DialogCallback
import unnamed.Analytics
import unnamed.GuideTracker
import unnamed.ImageFileSaver
import unnamed.MainHandler
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.PrefsHelper
import unnamed.PrivacyUtils
import com.blankj.utilcode.util.BarUtils
import unnamed.ToastHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

@Route(path = "/fake/aiResultActivity")
class FakeAIResultActivity : AbstractActivity<FakeActivityAiresultBinding>() {
    /**
     * Passed to createByImage, which is called only for the image type.
     */
    @JvmField
    @Autowired
    var strength: Float = 0f

    /**
     * These are the values compared with type: 1 text, 2 image, 3 ready remote result. Any other
     * value starts no generation request, but initView treats it like a generating type.
     */
    private val typeText = 1
    private val typeImage = 2
    private val typeResult = 3

    /**
     * Holds the last non-empty generation result. While it is null, the base64 branch of saveImage
     * returns without saving.
     */
    private var aiResult: AiResultBean? = null
    /**
     * Set true after a successful save, or when generation returns no image. While it is false,
     * onBackPressed shows the exit confirmation.
     */
    private var saved = false

    @Autowired
    @JvmField
    var originUrl: String = ""

    @Autowired
    @JvmField
    var resultUrl: String = ""

    @Autowired
    @JvmField
    var imageRes: Int = 0

    /**
     * Defaults to typeText, so a launch without a type extra generates from text.
     */
    @Autowired
    @JvmField
    var type: Int = typeText

    @Autowired
    @JvmField
    var filePath: String = ""

    @Autowired
    @JvmField
    var text: String = ""

    @Autowired
    @JvmField
    var styleType: String = ""

    @JvmField
    @Autowired
    var sizeType: String = ""

    @JvmField
    @Autowired
    var ratio: Float = 0f

    private val viewModel by viewModels<AIViewModel>()

    companion object {
        // Runs from the delayed post in initView, so it first checks that the activity is still
        // alive before touching Glide or the binding. Using the current drawable as placeholder
        // keeps the origin image visible until resultUrl has loaded.
        private fun reloadImage(activity: FakeAIResultActivity) {
            if (activity.isFinishing || activity.isDestroyed) return

            Glide.with(activity).load(activity.resultUrl)
                .placeholder(activity.binding.ivOrigin.drawable)
                .into(activity.binding.ivOrigin)
            activity.binding.loadingView.gone()
        }

        // Null emissions are ignored. An empty imageBase64 means there is no usable image: the
        // user gets a toast, saved is set so leaving is not blocked, and the event is reported
        // with 0. Otherwise the result is kept for saveImage, and Glide decodes it from a base64
        // data URI.
        private fun onAiResultChanged(activity: FakeAIResultActivity, result: AiResultBean?) {
            val aiResult = result ?: return
            if (TextUtils.isEmpty(aiResult.imageBase64)) {
                ToastUtils.showShort("无合适的结果，换个关键字再试")
                activity.saved = true
                GuideTracker.sendEvent("EVENT_AI_CREATE_SUCCESS", 0)
                activity.binding.loadingView.gone()
                return
            }
            activity.aiResult = aiResult

            Glide.with(activity).load("data:image/*;base64,${aiResult.imageBase64}")
                .placeholder(activity.binding.ivOrigin.drawable)
                .dontAnimate()
                .into(activity.binding.ivOrigin)
            activity.binding.loadingView.gone()
            GuideTracker.sendEvent("EVENT_AI_CREATE_SUCCESS", 1)
        }
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun initData() {
        // The observer is registered before either request starts. The result type has no branch
        // here because its image already exists at resultUrl.
        viewModel.getAiResult().observe(this) { onAiResultChanged(this, it) }
        when (type) {
            typeImage -> {
                viewModel.createByImage(text, styleType, sizeType, strength, filePath)
            }

            typeText -> {
                viewModel.createByText(text, styleType, sizeType)
            }
        }

        // The counter is incremented on every opening, including the result type; for example, a
        // stored 4 becomes 5.
        PrefsHelper.putInt(
            "COUNT_OF_AI_CREATE",
            PrefsHelper.getInt("COUNT_OF_AI_CREATE") + 1
        )
        GuideTracker.sendEvent("EVENT_AI_CREATE_SUCCESS", 0)
    }

    private fun bindClickListeners() {
        binding.btnBack.setOnClickListener { onBackClick(this, it) }
        binding.btnDownload.setOnClickListener { onDownloadClick(this, it) }
        binding.btnAgain.setOnClickListener { onMoreClick(this, it) }
    }

    override fun initView() {
        BarUtils.setStatusBarLightMode(this, false)

        binding.ratioLayout.setRatio(ratio)

        // Generating types show the local imageRes while they wait. The result type shows
        // originUrl first, then swaps to resultUrl through reloadImage after the 5000 delay given
        // to postDelayed.
        if (type != typeResult) {
            Glide.with(this).load(imageRes)
                .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(10, 3)))
                .into(binding.ivOrigin)
        } else {

            Glide.with(this).load(originUrl).placeholder(R.drawable.icon_common_placeholder)
                .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(10, 3)))
                .into(binding.ivOrigin)

            GuideTracker.sendEvent("EVENT_AI_CREATE_SUCCESS", 1)

            MainHandler.postDelayed({
                reloadImage(this)
            }, 5000)
        }

        bindClickListeners()

        // Every type other than typeText, including typeResult, is reported with the second label.
        Analytics.trackPageShow("作品详情", if (type == typeText) "文生图" else "图生图")
    }

    override fun createBinding(inflater: LayoutInflater): FakeActivityAiresultBinding {
        return FakeActivityAiresultBinding.inflate(inflater)
    }

    private fun saveWork() {
        // Saving is handed to MainHandler.runInBackground instead of running inside the click
        // handler.
        MainHandler.runInBackground({ saveImage(this) })
    }

    private fun saveImage(activity: FakeAIResultActivity) {
        // The result type downloads resultUrl to a new timestamped jpg in the wallpaper directory
        // under the pictures path. The other types write the stored base64 into a file in the same
        // directory.
        if (activity.type == activity.typeResult) {
            val result = activity.resultUrl
            val path = PathUtils.getExternalPicturesPath() +
                    File.separator + "wallpaper" +
                    File.separator + System.currentTimeMillis() + ".jpg"
            // The downloading hint is shown and later dismissed by posting through
            // MainHandler.runOnUiThread.
            MainHandler.runOnUiThread({ showDownloadingToast(activity) })
            FileDownloadUtil.download(
                result,
                path
            ) {
                MainHandler.runOnUiThread({ dismissDownloadingToast() })
                // The download callback receives a File that may be null. Only an existing file
                // counts as success, and only success sets saved.
                if (it != null && it.exists()) {
                    activity.notifyMediaScanner(it)
                    ToastUtils.showShort("已保存")
                    activity.saved = true
                } else {
                    ToastUtils.showShort("保存失败")
                }
            }
        } else {
            val result = activity.aiResult ?: return
            val filename = System.currentTimeMillis().toString() + ".jpg"
            val path = PathUtils.getExternalPicturesPath() +
                    File.separator + "wallpaper"
            ImageFileSaver.saveBase64(result.imageBase64.toString(), filename, path)
            // Rebuilds the same path that saveBase64 was given, so the new file can be passed to
            // the media scanner.
            val saveFile = File("$path${File.separator}$filename")
            activity.notifyMediaScanner(saveFile)
            ToastUtils.showShort("已保存")
            activity.saved = true
        }
    }

    private fun notifyMediaScanner(file: File) {
        // Sends a scan broadcast for the file through the application context so the saved picture
        // is added to the device media store.
        val mediaScanIntent = Intent()
        mediaScanIntent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        mediaScanIntent.setData(Uri.fromFile(file))
        Utils.getApp().sendBroadcast(mediaScanIntent)
    }

    // 显示下载中提示
    private fun showDownloadingToast(activity: FakeAIResultActivity) {
        ToastHelper.show(activity, "正在下载...")
    }

    // 关闭下载中提示
    private fun dismissDownloadingToast() {
        ToastHelper.dismiss()
    }

    private fun onStoragePermissionGranted(activity: FakeAIResultActivity) {
        activity.saveWork()
    }

    /**
     * Leaves through onBackPressed, so unsaved work still triggers the exit confirmation first.
     */
    @SensorsDataInstrumented
    private fun onMoreClick(
        activity: FakeAIResultActivity,
        view: View
    ) {
        Analytics.trackClick(
            "作品详情",
            "再来一张",
            if (activity.type == activity.typeText) "文生图" else "图生图"
        )
        activity.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onStoragePermissionDenied(activity: FakeAIResultActivity) {
        activity.showPermissionDialog()
    }

    @SensorsDataInstrumented
    private fun onBackClick(
        activity: FakeAIResultActivity,
        view: View
    ) {
        Analytics.trackClick(
            "作品详情",
            "返回",
            if (activity.type == activity.typeText) "文生图" else "图生图"
        )
        activity.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Records the click, then starts the storage permission flow, which ends in saveWork when
     * permission is granted.
     */
    @SensorsDataInstrumented
    private fun onDownloadClick(
        activity: FakeAIResultActivity,
        view: View
    ) {
        Analytics.trackClick(
            "作品详情",
            "下载",
            if (activity.type == activity.typeText) "文生图" else "图生图"
        )
        activity.checkStoragePermission()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun checkStoragePermission() {
        // There are three cases. If permission is already granted, the work is saved directly. If
        // an earlier request was recorded, the settings dialog is shown instead of asking again.
        // Otherwise the system request runs.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            saveWork()
        } else if (PermissionHelper.getRequestTime(Manifest.permission.WRITE_EXTERNAL_STORAGE) > 0) {
            // 已经申请过权限时，引导用户到设置页
            showPermissionDialog()
        } else {
            // 上报"获取存储权限"每次触发获取的埋点
            Analytics.trackPermission("获取存储权限", "触发获取")

            PermissionRequester.requestStorage(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    // The request time is stored on both outcomes, so any later click without
                    // permission goes to the settings dialog.
                    PermissionHelper.saveRequestTime(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    onStoragePermissionGranted(this@FakeAIResultActivity)
                    Analytics.trackPermission("获取存储权限", "授权成功")
                }

                override fun onDenied() {
                    PermissionHelper.saveRequestTime(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    onStoragePermissionDenied(this@FakeAIResultActivity)
                    Analytics.trackPermission("获取存储权限", "授权失败")
                }
            })
        }
    }

    /**
     * Back is intercepted while saved is false. Once a save succeeds or generation has come back
     * empty, the normal back behavior runs.
     */
    override fun onBackPressed() {
        if (!saved) {
            showExitConfirmDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun showExitConfirmDialog() {
        NormalDialog(this, "").apply {
            setFirstButtonText("取消")
            setTitle("还有作品未下载，确定离开吗？")
            setSecondButtonText("离开")
            setCallback(object : DialogCallback {
                override fun onFirstButtonClick() {
                    Analytics.trackDialogClick("未保存提示", "取消")
                }

                override fun onClose() {

                }

                override fun onSecondButtonClick() {
                    Analytics.trackDialogClick("未保存提示", "确定")
                    // Calling finish directly skips onBackPressed, so the saved check does not run
                    // again.
                    this@FakeAIResultActivity.finish()
                }

            })
        }.show()

    }

    private fun showPermissionDialog() {
        NormalDialog(this, "存储权限").apply {
            // The illustration is added only when neither audit mode nor pure mode is active.
            if (!PrivacyUtils.isAuditMode() && !PrivacyUtils.isPureMode()) {
                setImageRes(R.drawable.bg_dialog_no_permission)
            }
            setFirstButtonText("重新授权")
            setTitle("下载作品需要您的存储权限哦")
            setSecondButtonText("取消")
            setCallback(object : DialogCallback {

                override fun onSecondButtonClick() {

                }

                override fun onFirstButtonClick() {
                    // Opens this app's details page in system settings, where the user can grant
                    // storage access manually.
                    val settingsIntent = IntentUtils.getLaunchAppDetailsSettingsIntent(packageName)
                    startActivityForResult(settingsIntent, 666)
                }

                override fun onClose() {

                }
            })
        }.show()
    }

    fun getTypeImage(): Int {
        return typeImage
    }

    fun getTypeResult(): Int {
        return typeResult
    }

    fun getTypeText(): Int {
        return typeText
    }

    /**
     * 清除View缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 获取View，优先从缓存中获取
     */
    fun getCachedView(id: Int): View? {
        // Only non-null lookups are cached, so an id missing from the layout is searched again on
        // every call. clearViewCache drops all cached views.
        return when (val view = viewCache[id]) {
            null -> {
                val newView = findViewById<View>(id)
                if (newView != null) {
                    viewCache[id] = newView
                }
                newView
            }

            else -> view
        }
    }
}
