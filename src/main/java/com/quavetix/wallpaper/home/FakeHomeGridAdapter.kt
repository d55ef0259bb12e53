/*
 * Binds each grid record to its item view by setting the title text and loading the small-size
 * image with Glide. FakeHomeFragment gives this adapter every record after the first four.
 */
package com.quavetix.wallpaper.home

import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.unity3d.player.R
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class FakeHomeGridAdapter(layoutResId: Int) :
    BaseQuickAdapter<WallPaperSourceBean.RecordsBean, BaseViewHolder>(layoutResId) {

    /**
     * Transforms apply in the listed order, so rounding happens after CenterCrop.
     */
    override fun convert(holder: BaseViewHolder, item: WallPaperSourceBean.RecordsBean) {
        holder.setText(R.id.tv_title, item.title)
        // Loading into the recycled ImageView replaces any earlier request for that view, so a
        // reused holder does not keep showing the previous item's image.
        Glide.with(holder.itemView.context)
            .load(item.sourceUrlSmall)
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(SizeUtils.dp2px(16F))
                )
            )
            .into(holder.getView<ImageView>(com.beckonandroid.server.ctseligib.a.R.id.iv_item_img))
    }
}
