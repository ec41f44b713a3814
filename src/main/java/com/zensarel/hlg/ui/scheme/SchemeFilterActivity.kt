package com.zensarel.hlg.ui.scheme

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Entry for scheme and deep-link intents: web links from the app's own screens open in [H5Activity], app links go
 * to the ARouter route named by the uri's path. Other apps reach it only through the exported alias
 * SchemeLinkActivity (the manifest's), which opens no web link. Finishes at once.
 */
class SchemeFilterActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        schemeLaunch = true
        val uri = intent?.data
        try {
            when {
                uri == null -> Unit
                uri.scheme == "http" || uri.scheme == "https" ->
                    if (intent.component?.className == javaClass.name) H5Activity.start(this, H5Activity.createIntent(uri.toString(), ""))
                else -> ARouter.getInstance().build(uri).navigation(this)
            }
        } catch (e: Exception) {
            android.util.Log.w("SchemeFilter", e)
        }
        finish()
    }

    companion object {
        private var schemeLaunch = false

        /** Whether the app was opened (or entered) through a scheme link. */
        @JvmStatic
        fun isSchemeLaunch(): Boolean = schemeLaunch
    }
}
