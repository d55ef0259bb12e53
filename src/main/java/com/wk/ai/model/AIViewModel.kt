/*
 * Backs the AI pages: each load or create call sends a NetClient request and parses the JSON
 * answer into a LiveData that the page observes. NetClient answers on the main thread, so the
 * callbacks set values directly. Keyword and config failures are dropped, while a failed
 * generation still publishes an empty AiResultBean, so the page always gets an answer.
 */
package com.wk.ai.model

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.telravik.tool.base.viewmodel.AbstractViewModel
import com.telravik.tool.network.NetClient
import com.telravik.tool.network.response.IResponse
import com.wk.ai.model.bean.AiConfigBean
import com.wk.ai.model.bean.AiResultBean
import com.wk.ai.model.bean.ResolutionBean
import com.wk.ai.model.bean.StyleBean
import java.io.File

/** Keywords, styles/sizes and the generation of the AI pages, from the backend. */
class AIViewModel : AbstractViewModel() {
    private val keywords = MutableLiveData<List<String>>()
    private val config = MutableLiveData<AiConfigBean>()
    private val aiResult = MutableLiveData<AiResultBean?>()

    fun getKeywordLiveData(): LiveData<List<String>> = keywords
    fun getConfigLiveData(): LiveData<AiConfigBean> = config
    fun getAiResult(): LiveData<AiResultBean?> = aiResult

    fun loadKeywords() = NetClient.get("/ai/keywords", emptyMap(), onData {
        keywords.value = JSON.parseArray(it, String::class.java)
    })

    /**
     * Sizes are requested only after styles arrive, and config is set once with both lists. If
     * either request fails, config keeps its previous value or stays unset.
     */
    fun loadConfig() = NetClient.get("/ai/styles", emptyMap(), onData { styles ->
        NetClient.get("/ai/sizes", emptyMap(), onData { sizes ->
            config.value = AiConfigBean().apply {
                styleList = JSON.parseArray(styles, StyleBean::class.java)
                resolutionList = JSON.parseArray(sizes, ResolutionBean::class.java)
            }
        })
    })

    /**
     * Text-only generation: the request body holds text, styleType and sizeType; createByImage
     * adds strength and the base64 file.
     */
    fun createByText(text: String, styleType: String, sizeType: String) =
        create(mapOf("text" to text, "styleType" to styleType, "sizeType" to sizeType))

    /** Sends the picked file (base64) with the prompt. */
    fun createByImage(text: String, styleType: String, sizeType: String, strength: Float, filePath: String) =
        create(mapOf("text" to text, "styleType" to styleType, "sizeType" to sizeType, "strength" to strength,
            "image" to Base64.encodeToString(File(filePath).readBytes(), Base64.NO_WRAP)))

    // A failed generation gives an empty result, which the page reports as "no result".
    private fun create(body: Map<String, Any>) = NetClient.post("/ai/create", JSON.toJSONString(body),
        object : IResponse<String> {
            // A success body is parsed into an AiResultBean whose imageBase64 carries the picture;
            // a failure publishes a fresh bean whose imageBase64 is null.
            override fun onSuccess(t: String) { aiResult.value = JSON.parseObject(t, AiResultBean::class.java) }
            override fun onFailure(code: String, msg: String) { aiResult.value = AiResultBean() }
        })

    // Keywords and config that fail to load stay empty; the page refuses to generate without them.
    private fun onData(ok: (String) -> Unit) = object : IResponse<String> {
        override fun onSuccess(t: String) = ok(t)
        override fun onFailure(code: String, msg: String) {}
    }
}
