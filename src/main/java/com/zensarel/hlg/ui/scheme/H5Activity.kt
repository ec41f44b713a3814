package com.zensarel.hlg.ui.scheme

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Web page screen: loads the url from its extras in a WebView, with the given title. */
class H5Activity : AppCompatActivity() {
    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra(KEY_TITLE)?.takeIf { it.isNotBlank() }?.let { title = it }
        intent.getStringExtra(KEY_URL)?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"

        /** Extras for [start]: the page url and its title (blank keeps the page's own). */
        @JvmStatic
        fun createIntent(url: String, title: String): Bundle =
            Bundle().apply { putString(KEY_URL, url); putString(KEY_TITLE, title) }

        @JvmStatic
        fun start(context: Context, extras: Bundle) {
            val intent = Intent(context, H5Activity::class.java).putExtras(extras)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
