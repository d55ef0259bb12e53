/*
 * Turns a list of albums into a full-width popup list; tapping a row passes its index to onSelect
 * and closes the popup. The index matches the order of albums, so the caller can look the album up
 * in its own list.
 */
package com.quavetix.wallpaper.localwp

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.wk.wallpaper.bean.WallPaperSourceBean.RecordsBean

/** Drop-down list of the albums ("name (count)"); a pick reports its position and closes the list. */
class AlbumPopupView(
    activity: Activity,
    albums: List<Map.Entry<String, ArrayList<RecordsBean>>>,
    onSelect: (Int) -> Unit
) : PopupWindow(ListView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    init {
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        (contentView as ListView).apply {
            // Each row shows the album key and its record count, e.g. an album of 12 records reads
            // "Camera (12)".
            adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, albums.map { "${it.key} (${it.value.size})" })
            setOnItemClickListener { _, _, position, _ ->
                onSelect(position)
                dismiss()
            }
        }
    }
}
