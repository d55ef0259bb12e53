/*
 * Single-field holder; protocol is null until it is set.
 */
package com.wk.wallpaper.bean

/** A poster row of the category list; a tap opens [protocol] through the router. */
class HomePosterBean {
    var protocol: String? = null
}
