/*
 * Plain beans that AIViewModel fills by parsing backend JSON: the generation result, and the style
 * and size lists of the AI config.
 */
package com.wk.ai.model.bean

/** A generated picture, as the backend sends it. */
class AiResultBean {
    var imageBase64: String? = null
}

class StyleBean {
    var type: String? = null
    var desc: String? = null
    var imageRes: Int = 0
}

/** An output size; ratio = width / height. */
class ResolutionBean {
    var type: String? = null
    var desc: String? = null
    var ratio: Float = 0f
}

/** The AI page's configuration: the styles and sizes to pick from. */
class AiConfigBean {
    var styleList: List<StyleBean>? = null
    var resolutionList: List<ResolutionBean>? = null
}
