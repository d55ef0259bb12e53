/*
 * Category holder; id is 0 and name is empty until set.
 */
package com.wk.wallpaper.bean

class WallPaperCategoryBean {
    var id: Int = 0
    var name: String = ""
}
