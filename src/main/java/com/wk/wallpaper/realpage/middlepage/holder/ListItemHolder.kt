/*
 * Fills one wallpaper row's views from a record. Glide loads the small image into the row's image
 * view.
 */
package com.wk.wallpaper.realpage.middlepage.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beckonandroid.server.ctseligib.a.R
import com.bumptech.glide.Glide
import com.wk.wallpaper.bean.WallPaperSourceBean.RecordsBean

/** A wallpaper row: its small image and title, [height] px tall when given. */
class ListItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(record: RecordsBean, height: Int) {
        // A height of 0 or less leaves the current height alone. A reused holder that was once
        // given a height therefore keeps it.
        if (height > 0) itemView.layoutParams.height = height
        itemView.findViewById<TextView>(R.id.tv_title).text = record.title
        // Glide ties the load to this view and replaces any earlier load into the same image view,
        // so a recycled row does not show the previous image.
        Glide.with(itemView).load(record.sourceUrlSmall).into(itemView.findViewById<ImageView>(R.id.iv_item_img))
    }
}
