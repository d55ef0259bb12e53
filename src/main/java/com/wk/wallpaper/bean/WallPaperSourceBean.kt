/*
 * Wallpaper beans; RecordsBean is Serializable, so it can travel in an Intent or a Bundle.
 */
package com.wk.wallpaper.bean

import java.io.Serializable

/** A page of wallpapers as the backend sends it; the records are what the lists show. */
class WallPaperSourceBean {
    var records: List<RecordsBean>? = null

    class RecordsBean : Serializable {
        var id: Long = 0
        var sourceId: Long = 0
        var categoryId: String = ""
        var title: String? = null
        /**
         * For records built by AlbumViewModel, this and sourceUrlSmall hold the local file path,
         * and isLocalData is true.
         */
        var sourceUrl: String = ""
        var sourceUrlSmall: String? = null
        var type: Int = 0
        var duration: Long = 0
        var isLocalData: Boolean = false
        var isNewUser: Boolean = false
        var isSelected: Boolean = false
    }
}
