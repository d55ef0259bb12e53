/*
 * Shows one local wallpaper record, previews it as an image or a video, fakes an upload, and then
 * applies it as a static or live wallpaper. initView styles the screen by theme, loads the preview
 * and wires the buttons. Both set buttons go through applyWallpaper to WallpaperController, and
 * success arrives through onSetWallpaperResult or onActivityResult, both ending in
 * showSuccessDialogOnUi. The live-wallpaper path first checks overlay permission and may show a
 * guide dialog whose button requests it. The "isSetting" intent extra lets a later run of initView
 * reopen the screen in its already-set state.
 */
package com.quavetix.wallpaper.localwp

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beckonandroid.server.ctseligib.a.R
import com.beckonandroid.server.ctseligib.a.databinding.FakeActivityLocalWallpaperBinding
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.base.ext.setShapeBackground
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.realpage.details.control.WallpaperController
import com.wk.wallpaper.realpage.details.view.VideoPlayView
import com.wk.wallpaper.realpage.dialog.AdAskDialog
import com.wk.wallpaper.realpage.dialog.GuidePermissionOpenDialog
import java.io.File
import kotlin.jvm.JvmField
import kotlin.random.Random
import unnamed.AppVersionUtils
import unnamed.Analytics
import unnamed.LoadingDialog
import unnamed.LocalWallpaperView
import unnamed.MainHandler
import unnamed.OverlayPermissionUtils
import unnamed.PrefsHelper
import unnamed.PrivacyUtils
import com.blankj.utilcode.util.BarUtils
import unnamed.ToastHelper
import com.bumptech.glide.Glide

@Route(path = "/fake/localSet")
class LocalWallpaperActivity : AbstractActivity<FakeActivityLocalWallpaperBinding>(), LocalWallpaperView {
    /**
     * Filled by the generated injector from the "entity" extra; when it is null, initView finishes
     * the activity.
     */
    @Autowired
    @JvmField
    var wallpaperRecord: WallPaperSourceBean.RecordsBean? = null
    /**
     * Built in requestOverlayPermission during initView and shown only from
     * setWallpaperOrShowGuide.
     */
    private var guidePermissionDialog: GuidePermissionOpenDialog? = null

    @Autowired
    @JvmField
    var albumType: Int = 1

    private val requestCodeSetting = 1000
    private val requestCodeOverlay = 1002
    private val requestCodeAlbum = 100
    private val requestCodeCapture = 8888
    /**
     * Compared against albumType, and also used as the request code that onActivityResult ignores.
     */
    private val typeVideo = 1024

    /**
     * Drawn once per instance: nextInt(3, 7) yields 3 to 6 inclusive, so every fake upload on this
     * screen waits the same 3 to 6 seconds.
     */
    private val delaySeconds = Random(System.currentTimeMillis()).nextInt(3, 7)

    /**
     * Built with this activity as its LocalWallpaperView, the interface that supplies getContext,
     * onSetWallpaperResult and normalizeRecordType.
     */
    private val wallpaperController = WallpaperController(this)

    /**
     * Hides the loader first. runOnUiThread runs at once on the main thread and posts otherwise.
     * The dialog reads wallpaperRecord with !!.
     */
    private fun showSuccessDialogOnUi() {
        LoadingDialog.hideLoading()
        runOnUiThread {
            showSetSuccessDialog(this)
        }
    }

    override fun initView() {
        BarUtils.setStatusBarLightMode(this, false)
        if (!PrivacyUtils.isDefaultStyle() &&  AppVersionUtils.isSupportedVersion()){
            binding.ivBack.setImageResource(R.drawable.ic_sys_back_nature)

        }
        // Only the first style check that passes applies; if none passes, the layout's own colors
        // remain.
        if (PrivacyUtils.isBlackStyle()){
            binding.tvUpload.setShapeBackground("#000000","16","16","16","16")
            binding.tvUpload.setTextColor(Color.parseColor("#ffffff"))

        }else if (PrivacyUtils.isWhiteStyle()){
            binding.tvUpload.setShapeBackground("#ffffff","56","56","56","56")
            binding.tvUpload.setTextColor(Color.parseColor("#000000"))
            binding.layoutRoot.setBackgroundColor(Color.parseColor("#000000"))

        }else if (PrivacyUtils.isBlueStyle()){
            binding.tvUpload.setShapeBackground("#5889FF","56","56","56","56")
            binding.tvUpload.setTextColor(Color.parseColor("#ffffff"))
            binding.layoutRoot.setBackgroundColor(Color.parseColor("#C9D9FF"))

        } else if (PrivacyUtils.isGreenStyle()){
            binding.tvUpload.setShapeBackground("#12332d","56","56","56","56")
            binding.tvUpload.setTextColor(Color.parseColor("#ffffff"))

        }

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        if (wallpaperRecord == null) {
            finish()
        }

        // 2. 初始化组件
        mVideoPlayView = VideoPlayView(this)

        //加载数据
        wallpaperRecord?.let { showWallpaperPreview(it) }
        // 3. 设置点击事件
        binding.tvUpload.setOnClickListener {
            wallpaperRecord?.let {
                // sourceUrl is treated as a local file path; when the file is missing, the tap
                // does nothing.
                val file = File(it.sourceUrl)
                if (file.exists()) {
                    // Integer division truncates to whole megabytes: a 20.9 MB image gives 20 and
                    // passes, while a 21.5 MB image gives 21 and is refused.
                    val length = file.length() / 1024 / 1024
                    if (albumType == 2 && length > 20) {
                        ToastUtils.showShort("图片超过20M无法上传")
                        return@let
                    }
                    // Applies to every albumType, so non-image records above 50 MB get the
                    // video-size toast.
                    if (length > 50) {
                        ToastUtils.showShort("视频超过50M无法上传")
                        return@let
                    }
                    LoadingDialog.showLoading(this@LocalWallpaperActivity, "上传中")
                    // No transfer takes place: after the fixed delay, onUploadSuccess hides the
                    // loader and reveals the set button that matches albumType.
                    MainHandler.postDelayed({
                        onUploadSuccess(this@LocalWallpaperActivity)
                    }, delaySeconds * 1000L)
                }
            }
        }

        binding.tvSetWallpaper.setOnClickListener {

            applyWallpaper()
        }
        binding.tvSetVideoWallpaper.setOnClickListener {
            applyWallpaper()
        }
        // Only builds the guide dialog; nothing is shown or requested until a video set finds the
        // overlay permission missing.
        requestOverlayPermission()

        // applyWallpaper sets this flag after a static set. If initView runs again on the same
        // intent, it jumps to the set state and the success dialog, then clears the flag so this
        // happens once.
        if (intent.getBooleanExtra("isSetting", false)) {
            binding.tvUpload.visibility = View.GONE
            if (albumType == typeVideo) {
                binding.tvSetVideoWallpaper.visibility = View.VISIBLE
            } else {
                binding.tvSetWallpaper.visibility = View.VISIBLE
            }
            showSuccessDialogOnUi()
            intent.putExtra("isSetting", false)
        }
    }

    private fun requestOverlayPermission() {
        guidePermissionDialog = GuidePermissionOpenDialog(this)
            .setOnOpenListener {
                requestDrawOverlays()
            }
    }

    private fun requestDrawOverlays() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Granted and denied both lead to onPermissionResult, which re-reads the actual
            // permission state instead of trusting the callback.
            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    onPermissionResult()
                }

                override fun onDenied() {
                    onPermissionResult()
                }
            })
        } else {
            onPermissionResult()
        }
    }



    /**
     * When permission is granted, it closes the guide and retries the live set that the guide
     * interrupted. When it is missing, it only logs an event and leaves the dialog open.
     */
    private fun onPermissionResult() {
        if (OverlayPermissionUtils.canDrawOverlays(this)) {
            Analytics.trackEvent("获取悬浮窗权限", "授权成功")
            guidePermissionDialog!!.dismiss()
            wallpaperController.setLiveWallpaper(wallpaperRecord!!)
        } else {
            Analytics.trackEvent("获取悬浮窗权限", "授权失败")
        }
    }

    /**
     * Video records take the live path behind the overlay check. Everything else sets a static
     * wallpaper and marks the intent for the isSetting replay in initView.
     */
    private fun applyWallpaper() {
        if (albumType == typeVideo) {
            setWallpaperOrShowGuide()
        } else {
            wallpaperController.setWallpaper(wallpaperRecord!!)
            intent.putExtra("isSetting", true)
        }
    }

    private fun setWallpaperOrShowGuide() {
        // The guide appears only while the activity is alive, because showing a dialog on a
        // finishing activity fails. When the permission is already held, the live set goes ahead
        // directly.
        if (guidePermissionDialog != null && !OverlayPermissionUtils.canDrawOverlays(this)) {
            if (!isFinishing && !isDestroyed) {
                guidePermissionDialog?.show()
            }
        } else {
            wallpaperController.setLiveWallpaper(wallpaperRecord!!)
        }
    }

    private lateinit var mVideoPlayView: VideoPlayView

    /**
     * albumType 2 loads sourceUrl as a still image. Any other type loads sourceUrlSmall as a cover
     * over the video area until the player reports it is prepared or rendering.
     */
    fun showWallpaperPreview(entity: WallPaperSourceBean.RecordsBean) {
        if (albumType == 2) {
            binding.ivPreview.visibility = View.VISIBLE
            binding.layoutVideo.visibility = View.GONE

            Glide.with(this)
                .load(entity.sourceUrl)
                .placeholder(R.drawable.bg_detail_loading)
                .error(R.drawable.bg_detail_loading)
                .into(binding.ivPreview)
        } else {
            binding.layoutVideo.visibility = View.VISIBLE
            binding.ivPreview.visibility = View.GONE
            binding.ivVideoCover.visibility = View.VISIBLE
            Glide.with(this)
                .load(entity.sourceUrlSmall)
                .placeholder(R.drawable.bg_detail_loading)
                .error(R.drawable.bg_detail_loading)
                .into(binding.ivVideoCover)
        }

        // The loading view follows preparing and buffering. It is cleared on prepare, buffering
        // end and on error, and errors also show a toast with the message and code.
        mVideoPlayView.setOnVideoStateListener(object : VideoPlayView.OnVideoStateListener {
            override fun onPrepared(state: Int) {
                binding.ivVideoCover.visibility = View.GONE
                binding.viewLoading.visibility = View.GONE
            }

            override fun onRenderStart(state: Int) {
                binding.ivVideoCover.visibility = View.GONE
            }

            override fun onBufferingEnd(state: Int) {
                binding.viewLoading.visibility = View.GONE
            }

            override fun onPreparing(state: Int) {
                binding.viewLoading.visibility = View.VISIBLE
            }

            override fun onBufferingStart(state: Int) {
                binding.viewLoading.visibility = View.VISIBLE
            }

            override fun onError(code: Int, msg: String) {
                ToastHelper.showErrorToast("$msg:$code")
                binding.viewLoading.visibility = View.GONE
            }

            override fun onVideoPaused() {
            }

            override fun onVideoResumed() {
            }
        })
        // 2. 添加到容器
        binding.viewVideoItemVideoParent.removeAllViews() // 防止重复添加
        binding.viewVideoItemVideoParent.addView(mVideoPlayView)

        // 3. 准备数据并播放
        mVideoPlayView.let { view ->
            view.setLoadCompleteListener { view.start() }
        }

        // The completion listener is registered before load, so start runs as soon as loading
        // finishes.
        mVideoPlayView.load(entity, 0)


    }

    /**
     * Rewrites type to 1 for video albums; showSetSuccessDialog later picks its ad ids and layout
     * variant from that type.
     */
    override fun normalizeRecordType() {
        if (albumType == typeVideo) {
            wallpaperRecord?.type = 1
        }
    }

    override fun createBinding(inflater: LayoutInflater): FakeActivityLocalWallpaperBinding {
        return FakeActivityLocalWallpaperBinding.inflate(inflater)
    }

    val requestCodeCapture1: Int
        get() = requestCodeCapture

    /**
     * Results with request code typeVideo are ignored. Any other request shows the success dialog
     * on RESULT_OK and a cancel toast on cancel or first-user. Nothing happens when
     * wallpaperRecord is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        wallpaperRecord?.let {
            when (requestCode) {
                typeVideo -> {

                }

                else -> when (resultCode) {
                    RESULT_OK -> showSuccessDialogOnUi()
                    RESULT_CANCELED, RESULT_FIRST_USER -> ToastHelper.showErrorToast("取消设置")
                }
            }
        }
    }

    override fun getContext(): Activity {
        return this
    }

    /**
     * Success shares the same dialog path as onActivityResult and the isSetting replay.
     */
    override fun onSetWallpaperResult(success: Boolean) {
        if (success) {
            showSuccessDialogOnUi()
        } else {
            ToastHelper.showErrorToast("设置失败")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // mVideoPlayView is lateinit and assigned in initView, so this lifecycle hook and the
        // pause and resume hooks rely on initView having run.
        mVideoPlayView.release()
    }

    override fun onPause() {
        super.onPause()
        mVideoPlayView.pause()
    }



    override fun onResume() {
        super.onResume()

        mVideoPlayView.resume()



    }

    companion object {

        @JvmStatic
        private fun showSetSuccessDialog(activity: LocalWallpaperActivity) {
            // Marks in preferences that a wallpaper has been set at least once, before the dialog
            // opens.
            PrefsHelper.putBoolean("USER_HAD_SET_WALLPAPER_ONCE", true)
            val dialog = AdAskDialog(activity, "壁纸设置_成功", "")
            val entity = activity.wallpaperRecord!!
            // Type 2 selects the second ad id pair and layout variant 2. Every other type,
            // including the 1 written by normalizeRecordType, uses variant 1.
            val nativeAdId = if (entity.type == 2) "20018" else "20012"
            val fullScreenAdId = if (entity.type == 2) "30013" else "30011"
            dialog.bindContent(
                if (entity.type != 2) 1 else 2,
                "设置完成啦！",
                "我知道了",
                nativeAdId,
                fullScreenAdId
            )

            dialog.setOnDismissListener {
            }
            dialog.show()
        }

        /**
         * Runs from MainHandler after the delay, possibly after the user has left. The loader and
         * toast always run, but views change only while the activity is alive.
         */
        private fun onUploadSuccess(activity: LocalWallpaperActivity) {
            LoadingDialog.hideLoading()
            ToastHelper.showToast("上传成功")
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.binding.tvUpload.visibility = View.GONE
                if (activity.albumType == activity.typeVideo) {
                    activity.binding.tvSetVideoWallpaper.visibility = View.VISIBLE
                } else {
                    activity.binding.tvSetWallpaper.visibility = View.VISIBLE
                }
            }
        }
    }
    val requestCodeOverlay1: Int
        get() = requestCodeOverlay

    val requestCodeSetting1: Int
        get() = requestCodeSetting

    val requestCodeAlbum1: Int
        get() = requestCodeAlbum
}
