package com.zensarel.hlg

import android.app.Application

/**
 * The Application named in the manifest: hands the start-up to [MainAppLike].
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        MainAppLike(this).onCreate()
    }
}
