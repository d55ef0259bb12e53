/*
 * Copies the albumType, selectFile and maxFileSize extras from the AlbumActivity's launching
 * Intent into its fields of the same names, keeping each field's current value when its extra is
 * absent. The cast makes inject fail for any other object.
 */
package com.quavetix.wallpaper.localwp

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AlbumActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as AlbumActivity
        target.albumType = target.getIntent().getIntExtra("albumType", target.albumType)
        target.selectFile = target.getIntent().getBooleanExtra("selectFile", target.selectFile)
        target.maxFileSize = target.getIntent().getLongExtra("maxFileSize", target.maxFileSize)
    }
}
