/*
 * Carries the settings a widget holder loads. Only name and enabled must be given; the flag and
 * position default to null and the type to SMALL.
 */
package com.calderio.balalaper.widget.provider

/** What a widget holder loads: the grid [name], whether it is [enabled], its flag, position and [type]. */
class WidgetConfig(
    val name: String,
    val enabled: Boolean,
    val optionalFlag: Boolean? = null,
    val position: Int? = null,
    val type: WidgetType = WidgetType.SMALL
)

enum class WidgetType { SMALL, MEDIUM, LARGE }
