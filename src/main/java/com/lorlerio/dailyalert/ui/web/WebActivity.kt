package com.lorlerio.dailyalert.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import app.ui.BaseActivity
import com.lorlerio.dailyalert.widgets.TitleBar
import com.weather.forecast.dailyalert.R

/**
 * Shows one web page (privacy policy, terms) under a title bar. Links stay inside the page; Back
 * goes back in the page's history before it closes the screen.
 */
class WebActivity : BaseActivity() {
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBar = TitleBar(this, null)
        titleBar.setTitle(intent.getStringExtra(EXTRA_TITLE).orEmpty())
        titleBar.setOnBackListener { if (webView.canGoBack()) webView.goBack() else finish() }
        webView = WebView(this).apply {
            id = R.id.webView
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar, LinearLayout.LayoutParams(-1, -2))
            addView(webView, LinearLayout.LayoutParams(-1, 0, 1f))
        })
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun openWebPage(context: Context, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url)
            // Started from a non-activity context, the page needs a task of its own.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
