/*
 * Shows local media records as a four-column grid grouped into albums, lets the user pick at most
 * one, previews a record in an overlay, and then either returns its file path or opens the
 * /fake/localSet route. initView wires the grid, the album switcher and the buttons, and initData
 * then observes the view model's album list before asking it to load albumType. The shared
 * selection state is selectedEntity plus each record's isSelected flag, which the grid checkbox
 * and the preview checkbox update the same way. The preview overlay owns a VideoPlayView that
 * showPreview creates and that closing, back, or onPause releases; onResume rebuilds it.
 */
package com.quavetix.wallpaper.localwp

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beckonandroid.server.ctseligib.a.R
import com.beckonandroid.server.ctseligib.a.databinding.ActivityAlbumFakeBinding
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.base.ext.gone
import com.telravik.tool.base.ext.setRoundBackground
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tools.base.ui.GridSpaceDecoration
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.realpage.details.view.VideoPlayView
import java.io.File
import kotlin.jvm.JvmField
import unnamed.ErrorReporter
import unnamed.GuideTracker
import unnamed.AppVersionUtils
import unnamed.PrivacyUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

@Route(path = "/fake/album")
class AlbumActivity : AbstractActivity<ActivityAlbumFakeBinding>() {

    /**
     * A value of 2 hides the duration badges and shows the full image from sourceUrl in preview;
     * any other value shows durations and the small preview. It is also passed to loadAlbums and
     * on to /fake/localSet.
     */
    @Autowired
    @JvmField
    var albumType: Int = 1

    /**
     * When true, the next button checks the file size and finishes with the path; when false, it
     * navigates to /fake/localSet instead.
     */
    @Autowired
    @JvmField
    var selectFile: Boolean = false

    /**
     * Measured in bytes. The default of Long.MAX_VALUE means no existing file is rejected.
     */
    @Autowired
    @JvmField
    var maxFileSize: Long = Long.MAX_VALUE

    private lateinit var adapter: BaseQuickAdapter<WallPaperSourceBean.RecordsBean, BaseViewHolder>

    private val viewModel by viewModels<AlbumViewModel>()

    /**
     * initData compares this with lastAppliedAlbumIndex. Both start at 0, so the first emission
     * takes the append path and adds the whole first album to the empty grid. A popup pick changes
     * only this index, so the next emission replaces the grid instead of appending to it.
     */
    private var selectedAlbumIndex: Int = 0
    private var lastAppliedAlbumIndex: Int = 0
    private var albumPopupView: AlbumPopupView? = null

    /**
     * At most one record has isSelected set to true, because every toggle clears the previous
     * selection before it sets the new one; this field is null when nothing is chosen.
     */
    private var selectedEntity: WallPaperSourceBean.RecordsBean? = null

    /** The record the preview shows, selected or not. */
    private var previewEntity: WallPaperSourceBean.RecordsBean? = null

    /**
     * Created lazily by showPreview, and released and nulled on preview close, on back, and in
     * onPause.
     */
    private var videoPlayView: VideoPlayView? = null

    /** Cached album entries for popup */
    private val albumEntries = ArrayList<Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>>>()

    override fun initView() {
        BarUtils.setStatusBarLightMode(this, false)

        // Both back icons are swapped together, but only when PrivacyUtils reports no agreement
        // and AppVersionUtils is enabled.
        if (!PrivacyUtils.isAgreed() && AppVersionUtils.isEnabled()) {
            mBinding.ivBack.setImageResource(R.drawable.ic_sys_back_nature)
            mBinding.ivPreviewClose.setImageResource(R.drawable.ic_sys_back_nature)
        }
        mBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        initAdapter()
        initAlbumSwitch()


        // The bottom-bar button shares its listener with the preview's tvUpload, and the listener
        // tells the two apart by the clicked view.
        mBinding.tvSelect.setOnClickListener(uploadClickListener)

        // 预览按钮 — 预览选中项
        mBinding.tvPreview.setOnClickListener {
            val selected = selectedEntity
            if (selected == null) {
                ToastUtils.showShort("请选择素材")
                return@setOnClickListener
            }
            showPreview(selected)
        }

        // Initial state
        updateSelectButton(false)
    }

    /**
     * 预览页上传按钮 / 选择页下一步按钮 统一点击监听
     */
    private val uploadClickListener = View.OnClickListener {
        if (selectedEntity == null) {
            ToastUtils.showShort("请选择素材")
        }

        // Only the preview button's label is checked. "请选择照片" is the text updateUploadButton sets
        // for an unselected record, so renaming that label there requires changing it here too.
        if (it == mBinding.tvUpload) {
            val uploadText = mBinding.tvUpload.text
            if (uploadText.contains("请选择照片")) {
                ToastUtils.showShort("请选择素材")
                return@OnClickListener
            }
        }

        val selected = selectedEntity
        if (selected != null) {
            if (!selected.isSelected) {
                ToastUtils.showShort("请选择素材")
                return@OnClickListener
            }

            // In file-selection mode, a missing file does nothing: there is no toast and the
            // activity stays open.
            if (selectFile) {

                val file = File(selected.sourceUrl)
                if (file.exists()) {
                    if (file.length() > maxFileSize) {
                        // The limit is shown in whole megabytes, rounded down; for example,
                        // 5,242,880 bytes shows 5M and 6,000,000 also shows 5M.
                        ToastUtils.showShort("图片超过${maxFileSize / 1024 / 1024}M无法上传")
                        return@OnClickListener
                    } else {
                        // The path is recorded under the key "filePath" through GuideTracker
                        // before the activity closes.
                        GuideTracker.trackParam("filePath", selected.sourceUrl)
                        finish()
                    }
                }
            } else {

                // Passes albumType and the record as a Serializable extra; this activity stays
                // underneath.
                ARouter.getInstance().build("/fake/localSet")
                    .withInt("albumType", albumType)
                    .withSerializable("entity", selected)
                    .navigation()
            }
        }
    }

    private fun initAdapter() {
        // convert runs for every bind, so the icon, text and click listener are reapplied to
        // recycled holders.
        adapter = object :
            BaseQuickAdapter<WallPaperSourceBean.RecordsBean, BaseViewHolder>(R.layout.adapter_lazy_location) {
            override fun convert(holder: BaseViewHolder, item: WallPaperSourceBean.RecordsBean) {
                // 时间
                if (albumType == 2) {
                    holder.setGone(R.id.ll_video_duration, true)
                } else {
                    holder.setText(R.id.tv_duration, formatDuration(item.duration))
                }
                // 选中图标
                holder.setImageResource(
                    R.id.iv_select,
                    if (item.isSelected) R.drawable.fake_selfmade_pic_sel else R.drawable.selfmade_pic_unsel
                )
                // The position is read at click time rather than captured at bind time, so the
                // listener acts on whatever record the recycled holder shows now. The range check
                // skips NO_POSITION, which is -1.
                holder.getView<View>(R.id.iv_select).setOnClickListener {
                    if (holder.adapterPosition >= 0 && holder.adapterPosition < adapter.data.size) {
                        val clickEntity = adapter.data[holder.adapterPosition]
                        val shouldSelect = !clickEntity.isSelected
                        // Example: with A selected, tapping B clears A, sets B and makes
                        // selectedEntity B; tapping B again sets shouldSelect to false and leaves
                        // selectedEntity null. The old selection may sit in any row, so the whole
                        // list is redrawn.
                        selectedEntity?.isSelected = false
                        clickEntity.isSelected = shouldSelect
                        selectedEntity = if (shouldSelect) clickEntity else null
                        adapter.notifyDataSetChanged()
                        updateSelectButton(selectedEntity?.isSelected == true)
                    }
                }
                // Loads the thumbnail center-cropped with 16dp rounded corners, and shows the
                // launcher icon on error.
                Glide.with(this@AlbumActivity)
                    .load(item.sourceUrlSmall)
                    .error(R.mipmap.ic_launcher)
                    .apply(RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(SizeUtils.dp2px(16f))
                    ))
                    .into(holder.getView<ImageView>(R.id.iv_item_img))
            }

            // Turns milliseconds into zero-padded mm:ss, adding hh only when the time is at least
            // an hour. For example, 3,725,000 gives 3725 s, which shows as 01:02:05, and 65,000
            // shows as 01:05.
            private fun formatDuration(duration: Long): String {
                val seconds = duration.toInt() / 1000
                val hours = seconds / 3600
                val minutes = (seconds % 3600) / 60
                val secs = seconds % 60
                return if (hours > 0) {
                    "${if (hours < 10) "0$hours" else hours}:${if (minutes < 10) "0$minutes" else minutes}:${if (secs < 10) "0$secs" else secs}"
                } else {
                    "${if (minutes < 10) "0$minutes" else minutes}:${if (secs < 10) "0$secs" else secs}"
                }
            }
        }

        mBinding.rvAlbum.apply {
            // The four columns match the span count given to GridSpaceDecoration, whose dimensions
            // are truncated to whole pixels.
            layoutManager = GridLayoutManager(this@AlbumActivity, 4)
            addItemDecoration(
                GridSpaceDecoration(
                    4,
                    context.resources.getDimension(R.dimen.base_dp_4).toInt(),
                    context.resources.getDimension(R.dimen.base_dp_6).toInt(),
                    context.resources.getDimension(R.dimen.base_dp_12).toInt()
                )
            )
            adapter = this@AlbumActivity.adapter
        }
        // Tapping the cell body opens the preview without changing the selection.
        adapter.setOnItemClickListener { _, _, position ->
            showPreview(adapter.data[position])
        }
    }

    private fun initAlbumSwitch() {
        mBinding.tvAlbumName.setOnClickListener {
            // Taps do nothing until the first album list arrives, and a second popup is not
            // stacked while one is showing.
            if (albumEntries.isEmpty()) return@setOnClickListener
            if (albumPopupView?.isShowing == true) return@setOnClickListener

            // Picking an album replaces the grid and the title immediately. selectedEntity is kept
            // even when that record is not in the new album.
            val popup = AlbumPopupView(this, albumEntries) { position ->
                selectedAlbumIndex = position
                adapter.setList(albumEntries[position].value)
                mBinding.tvAlbumName.text = albumEntries[position].key
            }
            albumPopupView = popup
            popup.showAsDropDown(mBinding.rlToolbar)
        }
    }

    private fun showPreview(entity: WallPaperSourceBean.RecordsBean) {
        // The player is reused while it is alive, and a new one is made after any release.
        if (videoPlayView == null) {
            videoPlayView = VideoPlayView(this)
        }
        mBinding.clPreview.visibility = View.VISIBLE
        // Hiding the content with INVISIBLE keeps its layout and scroll position for when the
        // preview closes.
        mBinding.clContent.visibility = View.INVISIBLE
        previewEntity = entity
        mBinding.tvPreviewTitle.text = entity.title

        // Update upload button state based on selection
        updateUploadButton(entity.isSelected)

        // Preview close button
        mBinding.ivPreviewClose.setOnClickListener {
            mBinding.clPreview.visibility = View.GONE
            mBinding.clContent.visibility = View.VISIBLE
            videoPlayView?.release()
            videoPlayView = null
        }

        // Preview select checkbox
        mBinding.ivSelect.setOnClickListener {
            // Works like the grid checkbox toggle, but it also refreshes both button sets and the
            // grid, since the same record appears in both.
            val shouldSelect = !entity.isSelected
            selectedEntity?.isSelected = false
            entity.isSelected = shouldSelect
            selectedEntity = if (shouldSelect) entity else null
            updateUploadButton(entity.isSelected)
            updateSelectButton(selectedEntity?.isSelected==true)
            adapter.notifyDataSetChanged()
        }

        // Upload button in preview
        mBinding.tvUpload.setOnClickListener(uploadClickListener)

        bindPreview(entity)
    }

    /**
     * The background is the same in both states; only the text color, the checkbox icon and the
     * label change.
     */
    private fun updateUploadButton(isSelected: Boolean) {
        if (isSelected) {
            mBinding.tvUpload.setRoundBackground("#DA50F2",  "16", "16", "16", "16")
            val textColor = Color.parseColor("#ffffff")
            mBinding.tvUpload.setTextColor(textColor)
            mBinding.ivSelect.setImageResource(R.drawable.selfmade_pic_sel)
            mBinding.tvUpload.text = "下一步"
        } else {
            mBinding.tvUpload.setTextColor(Color.parseColor("#000000"))
            mBinding.tvUpload.setRoundBackground("#DA50F2", "16", "16", "16", "16")
            mBinding.ivSelect.setImageResource(R.drawable.fake_selfmade_preview_unsel)
            mBinding.tvUpload.text = "请选择照片"
        }
    }

    /**
     * Selected shows white "下一步" on purple; unselected shows black text on grey and dims the
     * preview label to 0x4d alpha, about 30% of 255.
     */
    private fun updateSelectButton(isSelected: Boolean) {
        if (isSelected) {
            mBinding.tvPreview.setTextColor(Color.parseColor("#000000"))
            mBinding.tvSelect.setTextColor(Color.parseColor("#ffffff"))
            mBinding.tvSelect.text = "下一步"
            mBinding.tvSelect.setRoundBackground("#DA50F2", "16", "16", "16", "16")
        } else {
            mBinding.tvPreview.setTextColor(Color.parseColor("#4d000000"))
            mBinding.tvSelect.setTextColor(Color.parseColor("#000000"))
            mBinding.tvSelect.setRoundBackground("#DBE0EA", "16", "16", "16", "16")
            mBinding.tvSelect.text = "请选择照片"
        }
    }

    override fun initData() {
        // This runs on each emission. The first branch handles an album switch, and the second
        // appends new records for the album already shown.
        viewModel.getAlbumList().observe(this) { albums ->
            if (selectedAlbumIndex != lastAppliedAlbumIndex) {
                if (albums.size > selectedAlbumIndex) {
                    mBinding.tvAlbumName.text = albums[selectedAlbumIndex].key
                    adapter.setList(albums[selectedAlbumIndex].value)
                }
                albumEntries.clear()
                albumEntries += albums
                lastAppliedAlbumIndex = selectedAlbumIndex
            } else {
                if (albums.size > selectedAlbumIndex) {
                    // The append path assumes the grid holds a prefix of the current album. For
                    // example, with 40 records shown and an album of 60, records 40 to 59 are
                    // added.
                    val newItems = albums[selectedAlbumIndex].value.subList(adapter.data.size, albums[selectedAlbumIndex].value.size)
                    adapter.addData(newItems)
                }
                albumEntries.clear()
                albumEntries += albums
            }
            // The empty view is hidden on any emission, even an empty list.
            mBinding.llEmpty.gone()
        }
        // Loading starts only after the observer is attached, so the first result is not missed.
        viewModel.loadAlbums(albumType)
    }

    override fun onBackPressed() {
        // Back closes an open preview first and leaves the activity only when no preview is
        // showing.
        val isPreviewShow = mBinding.clPreview.visibility == View.VISIBLE
        if (isPreviewShow) {
            mBinding.clPreview.visibility = View.GONE
            mBinding.clContent.visibility = View.VISIBLE
            videoPlayView?.release()
            videoPlayView = null
        } else {
            super.onBackPressed()
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityAlbumFakeBinding =
        ActivityAlbumFakeBinding.inflate(inflater)

    /**
     * previewEntity and the overlay's visibility survive this release, so onResume can rebuild the
     * player.
     */
    override fun onPause() {
        super.onPause()
        videoPlayView?.release()
        videoPlayView = null
    }

    override fun onResume() {
        super.onResume()
        val previewed = previewEntity
        // The previewed record is restored, only while the preview is still visible.
        if (previewed != null && mBinding.clPreview.visibility == View.VISIBLE) {
            showPreview(previewed)
        }
    }

    /**
     * When called from showPreview the player already exists, so the video loads for every
     * albumType, with the image shown until playback. onFirstFrame and onPlaying hide the small
     * preview, and the buffering callbacks toggle pbLoading.
     */
    fun bindPreview(recordsBean: WallPaperSourceBean.RecordsBean) {
        if (albumType == 2) {
            mBinding.ivFullPreview.visibility = View.VISIBLE
            mBinding.llSmallPreview.visibility = View.GONE
            Glide.with(this)
                .load(recordsBean.sourceUrl)
                .placeholder(R.drawable.bg_detail_loading)
                .error(R.drawable.bg_detail_loading)
                .into(mBinding.ivFullPreview)
        } else {
            mBinding.llSmallPreview.visibility = View.VISIBLE
            mBinding.ivFullPreview.visibility = View.GONE
            mBinding.ivSmallPreview.visibility = View.VISIBLE
            Glide.with(this)
                .load(recordsBean.sourceUrlSmall)
                .placeholder(R.drawable.bg_detail_loading)
                .error(R.drawable.bg_detail_loading)
                .into(mBinding.ivSmallPreview)
        }
        videoPlayView?.setOnVideoStateListener(object :
            VideoPlayView.OnVideoStateListener {
            override fun onError(errCode: Int, errMsg: String) {
                // Reported as "message:code".
                ErrorReporter.report("$errMsg:$errCode")
                mBinding.pbLoading.visibility = View.GONE
            }

            override fun onCompletion() {
            }

            override fun onFirstFrame(state: Int) {
                mBinding.ivSmallPreview.visibility = View.GONE
            }

            override fun onBuffering(state: Int) {
                mBinding.pbLoading.visibility = View.VISIBLE
            }

            override fun onLoaded(state: Int) {
                mBinding.pbLoading.visibility = View.GONE
            }

            override fun onRelease() {
            }

            override fun onPlaying(state: Int) {
                mBinding.ivSmallPreview.visibility = View.GONE
                mBinding.pbLoading.visibility = View.GONE
            }

            override fun onLoading(state: Int) {
                mBinding.pbLoading.visibility = View.VISIBLE
            }

        })
        videoPlayView?.let {
            // The parent is cleared so that only the current player view is attached. Playback
            // starts once loading completes, and load is given the record and 0.
            mBinding.viewVideoItemVideoParent.removeAllViews()
            mBinding.viewVideoItemVideoParent.addView(it)
            it.setLoadCompleteListener {
                it.start()
            }
            it.load(recordsBean, 0)
        }
    }
}
