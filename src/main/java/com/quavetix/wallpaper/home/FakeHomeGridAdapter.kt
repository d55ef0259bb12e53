package com.quavetix.wallpaper.home

import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.unity3d.player.R
import com.wk.wallpaper.bean.WallPaperSourceBean
import unnamed.ScrollTracker
import unnamed.CornerTransform
import unnamed.ImageTransform
import unnamed.ImageOptions

/**
 * Grid counterpart of FakeHomePagerAdapter, with identical binding: the title plus the small image
 * with 16dp corners.
 */
class FakeHomeGridAdapter(layoutResId: Int) :
    BaseQuickAdapter<WallPaperSourceBean.RecordsBean, BaseViewHolder>(layoutResId) {

    /**
     * Transforms apply in the listed order, so rounding happens after ImageTransform.
     */
    override fun convert(holder: BaseViewHolder, item: WallPaperSourceBean.RecordsBean) {
        holder.setText(R.id.tv_title, item.title)
        ScrollTracker.fromContext(holder.itemView.context)
            .load(item.sourceUrlSmall)
            .applyOptions(
                ImageOptions().transform(
                    ImageTransform(),
                    CornerTransform(SizeUtils.dp2px(16F))
                )
            )
            .into(holder.getView<ImageView>(com.beckonandroid.server.ctseligib.a.R.id.iv_item_img))
    }
}
