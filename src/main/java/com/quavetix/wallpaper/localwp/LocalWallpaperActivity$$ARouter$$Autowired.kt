/*
 * Copies route extras into a LocalWallpaperActivity: inject casts the given object, reads the
 * serializable "entity" extra into wallpaperRecord and the int "albumType" extra into albumType,
 * and fetches ARouter's SerializationService first.
 */
package com.quavetix.wallpaper.localwp

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.wk.wallpaper.bean.WallPaperSourceBean

class `LocalWallpaperActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: LocalWallpaperActivity = `object` as LocalWallpaperActivity
        substitute.wallpaperRecord =
            substitute.intent.getSerializableExtra("entity") as WallPaperSourceBean.RecordsBean?
        substitute.albumType =
            substitute.intent.getIntExtra("albumType", substitute.albumType)

    }
}
