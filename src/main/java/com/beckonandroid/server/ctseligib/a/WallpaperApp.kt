/*
 * Sets up the utility library, stores a fixed list of route class names and the current version in
 * the router's preference cache, and starts the router. It then hands off to the app's delegate.
 */
package com.beckonandroid.server.ctseligib.a

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import unnamed.PaperApplicationDelegate

/**
 * The app's start: its libraries, then its routes. The router finds route classes by scanning the
 * installed package, or in its own cache when the version is unchanged; the cache is filled here
 * with this app's route classes, the user service stand-in's and the router's own, so that init
 * loads them either way. Then the app's delegate starts (sign-in results reach it through
 * LoginState).
 */
class WallpaperApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs before the AppUtils calls below, which read the app's version name and code through
        // the context registered here.
        Utils.init(this)
        // commit writes synchronously, unlike apply, so the class list and version are stored
        // before ARouter.init on the next line runs.
        getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putStringSet("ROUTER_MAP", ROUTE_CLASSES.map { "com.alibaba.android.arouter.routes.ARouter\$\$$it" }.toSet())
            .putString("LAST_VERSION_NAME", AppUtils.getAppVersionName())
            .putInt("LAST_VERSION_CODE", AppUtils.getAppVersionCode())
            .commit()
        ARouter.init(this)
        PaperApplicationDelegate().onAppStart(this)
    }

    private companion object {
        /**
         * Short names, each prefixed when stored. For example, "Root$$arouterapi" becomes
         * "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi".
         */
        val ROUTE_CLASSES = listOf(
            "Root\$\$wallpaper110786", "Providers\$\$wallpaper110786", "Root\$\$arouterapi", "Providers\$\$arouterapi",
            "Root\$\$xyuser", "Providers\$\$xyuser"
        )
    }
}
