package com.zensarel.hlg.flutter

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kuaishou.flutter.pagestack.builder.FlutterPageBuilder

/**
 * Base of the pages the app draws with Flutter. The Flutter engine is not part of this build, so
 * the page reads the route its intent names (the page builder's route extra, e.g.
 * "/app/im/chat?targetId=1", or else the link ARouter was built with, as a scheme or push link is)
 * and shows a plain stand-in view with that route. The query parameters and the intent's other
 * (non-Flutter) extras are the page's arguments.
 */
open class HlgFlutterActivity : Activity() {
    private val arguments = HashMap<String, Any?>()

    var route: String = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent?.extras
        extras?.keySet()?.forEach { if (!it.startsWith("flutter_") && it != ARouter.RAW_URI) arguments[it] = extras.get(it) }
        val uri = Uri.parse(extras?.getString(EXTRA_URL) ?: extras?.getString(ARouter.RAW_URI) ?: "")
        route = uri.path ?: ""
        if (uri.isHierarchical) uri.queryParameterNames.forEach { arguments[it] = uri.getQueryParameter(it) }
        setContentView(TextView(this).apply {
            text = route
            gravity = Gravity.CENTER
        })
    }

    fun flutterParams(): Map<String, Any?> = arguments

    fun getArgumentMap(): Map<String, Any?> = arguments

    companion object {
        const val EXTRA_URL = FlutterPageBuilder.KEY_ROUTE
    }
}
