/*
 * Shows a mixed list of wallpaper rows and ad slots and picks the holder by each row's viewType. A
 * wallpaper row binds its image and title and passes clicks and binds to the listener. An ad slot
 * gets a fresh ad handler on every bind; the handler loads into the slot and shows itself once
 * loaded. Rows arrive either as a full replacement or appended at the end. The height set through
 * setItemHeight applies to every wallpaper row bound after it.
 */
package com.wk.wallpaper.realpage.middlepage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.beckonandroid.server.ctseligib.a.R
import com.wk.wallpaper.bean.WallPaperSourceBean.RecordsBean
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.wk.wallpaper.realpage.middlepage.holder.ListItemHolder
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdContainer
import unnamed.PosterClickListener
import unnamed.XYAdListener

/**
 * The category page's list: wallpaper rows (viewType 2) and ad slots (viewType 3, the whole width;
 * the ad SDK fills the slot's view, which stays empty when no ad shows).
 */
class MiddlePaperAdapter(private val activity: FragmentActivity, pageType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val dataList = ArrayList<AdapterData<Any>>()
    /**
     * 0 means the row keeps its layout's own height.
     */
    private var itemHeight = 0
    private var listener: PosterClickListener? = null

    /**
     * Keeps the slot's current handler so that the next bind can destroy it before it starts
     * another.
     */
    private class AdSlotHolder(val slot: FrameLayout) : RecyclerView.ViewHolder(slot) {
        var handler: XYAdHandler? = null
    }

    fun getDataList(): List<AdapterData<Any>> = dataList

    fun setItemHeight(height: Int) {
        itemHeight = height
    }

    fun setOnPaperClickListener(listener: PosterClickListener) {
        this.listener = listener
    }

    fun setNewList(list: ArrayList<AdapterData<Any>>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun addList(list: ArrayList<AdapterData<Any>>) {
        dataList.addAll(list)
        // The range starts at the old size. For example, 20 rows plus 10 new ones notify an insert
        // at 20 with a count of 10.
        notifyItemRangeInserted(dataList.size - list.size, list.size)
    }

    override fun getItemCount() = dataList.size

    override fun getItemViewType(position: Int) = dataList[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than 2 gets an ad slot.
        if (viewType == 2) {
            return ListItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.fake_adapter_unity_list_item, parent, false))
        }
        val slot = FrameLayout(parent.context)
        // A full-span slot takes every column of the staggered grid instead of one.
        slot.layoutParams = StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { isFullSpan = true }
        return AdSlotHolder(slot)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = dataList[position]
        if (holder is ListItemHolder) {
            val record = row.data as RecordsBean
            holder.bind(record, itemHeight)
            // The listener is read at click time, so one set after binding still applies.
            // bindingAdapterPosition gives the row's current position, which can differ from the
            // bind-time one after inserts above it.
            holder.itemView.setOnClickListener { listener?.onPaperClick(holder.bindingAdapterPosition, record) }
            listener?.onPaperBound(position, record)
        } else if (holder is AdSlotHolder) {
            // A recycled slot may still hold the previous row's ad. It is torn down and cleared
            // first, or the old ad would stay on screen next to the new one.
            holder.handler?.destroy()
            holder.slot.removeAllViews()
            val handler = XYAdHandler(activity, XYAdRequest(row.adPosition), AdContainer().apply { container = holder.slot })
            handler.setAdListener(object : XYAdListener {
                override fun onAdLoaded() = handler.show(activity)
                override fun onAdFailed(message: String?) {}
                override fun onAdClosed() = holder.slot.removeAllViews()
            })
            holder.handler = handler
            // Load starts only after the listener is set, so an early load result still reaches
            // it.
            handler.load()
        }
    }
}
