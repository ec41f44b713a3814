package com.zensarel.hlg.ui.scheme

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zensarel.hlg.R

/**
 * Web page screen: loads the url from its extras in a WebView under a title bar. The bar shows the
 * given title; a blank one shows the page's own title once loaded, and the url until then.
 */
class H5Activity : AppCompatActivity() {
    private lateinit var webView: WebView
    private lateinit var titleView: TextView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5)
        titleView = findViewById(R.id.title)
        findViewById<View>(R.id.back).setOnClickListener { onBackPressed() }
        webView = findViewById(R.id.yoda_web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        val url = intent.getStringExtra(KEY_URL)
        val givenTitle = intent.getStringExtra(KEY_TITLE)?.takeIf { it.isNotBlank() }
        titleView.text = givenTitle ?: url
        if (givenTitle == null) {
            webView.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    if (!title.isNullOrBlank()) titleView.text = title
                }
            }
        }
        url?.let { webView.loadUrl(it) }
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
