/*
 * A type with no fields; an instance carries nothing but its type.
 */
package com.wk.wallpaper.bean

class WallPaperVipBannerBean
