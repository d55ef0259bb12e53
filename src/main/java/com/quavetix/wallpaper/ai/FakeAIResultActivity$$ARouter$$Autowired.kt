/*
 * Copies launch values from the intent of a FakeAIResultActivity into its autowired fields, each
 * read under a key equal to the field's own name. String fields are read from the extras bundle
 * only when one exists, and otherwise keep their current value. Int and float fields use
 * getIntExtra and getFloatExtra with the current value as fallback. So a missing key leaves the
 * field's default; for example, type stays at typeText (1).
 */
package com.quavetix.wallpaper.ai

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FakeAIResultActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService :  SerializationService?=null

  override fun inject(target:Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException for any other target object, so inject works only for a
    // FakeAIResultActivity.
    val substitute = target as FakeAIResultActivity
    // A missing key falls back to the field's existing value, so with no originUrl extra the field
    // stays the empty string.
    substitute.originUrl = (if ( substitute.getIntent().getExtras() ==null) substitute.originUrl else substitute.getIntent().getExtras()!!.getString("originUrl",substitute.originUrl))
    substitute.resultUrl = (if ( substitute.getIntent().getExtras() ==null) substitute.resultUrl else substitute.getIntent().getExtras()!!.getString("resultUrl",substitute.resultUrl))
    substitute.type = (substitute.getIntent().getIntExtra("type",substitute.type))
    substitute.filePath = (if ( substitute.getIntent().getExtras() ==null) substitute.filePath else substitute.getIntent().getExtras()!!.getString("filePath",substitute.filePath))
    substitute.text = (if ( substitute.getIntent().getExtras() ==null) substitute.text else substitute.getIntent().getExtras()!!.getString("text",substitute.text))
    substitute.styleType = (if ( substitute.getIntent().getExtras() ==null) substitute.styleType else substitute.getIntent().getExtras()!!.getString("styleType",substitute.styleType))
    substitute.sizeType = (if ( substitute.getIntent().getExtras() ==null) substitute.sizeType else substitute.getIntent().getExtras()!!.getString("sizeType",substitute.sizeType))
    substitute.imageRes = (substitute.getIntent().getIntExtra("imageRes",substitute.imageRes))
    substitute.ratio = (substitute.getIntent().getFloatExtra("ratio",substitute.ratio))
    substitute.strength = (substitute.getIntent().getFloatExtra("strength",substitute.strength))
  }
}
