/*
 * Plain dialog that loads the update URL in a WebView with caching off and JavaScript and DOM
 * storage on, and hands navigation to UpgradeWebViewClient, which can dismiss it. If loadUrl
 * throws, the dialog closes and the URL is opened through StoreUtils instead.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import app.util2.StoreUtils
import com.weather.forecast.dailyalert.R

class UpgradeWaitingDialog(context: Context, private val url: String) :
    Dialog(context, R.style.AppDialog_Common) {

    /**
     * Kept so the web client can start activities from the context that created the dialog.
     */
    val hostContext: Context = context

    private val client by lazy {
        UpgradeWebViewClient(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(bundle: Bundle?) {
        val url = this.url
        super.onCreate(bundle)
        setContentView(R.layout.dialog_upgrade_waiting)

        val webView = findViewById<WebView>(R.id.webView)
        val settings = webView.settings

        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.defaultTextEncodingName = "UTF-8"
        // Blocks http resources inside an https page.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true

        webView.webViewClient = client
        try {
            // 尝试加载 url
            webView.loadUrl(url)
        } catch (e: Throwable) {

            // 加载失败, 改为外部打开:
            dismiss()
            // Falls back only when the host context is an Activity; otherwise the dialog is simply
            // dismissed.
            val activity = this.hostContext as? Activity ?: return
            StoreUtils.openUrl(activity, url)
        }
    }

}
