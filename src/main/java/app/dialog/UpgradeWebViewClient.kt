/*
 * Steers navigation inside the upgrade WebView: intent URLs and store URLs are sent out of the app
 * and close the dialog, while other URLs stay in the WebView. openedExternally records such a
 * hand-off so that a later page finish also closes the dialog, and a main-frame load error closes
 * it too. Each branch that leaves the app ends with dialog.dismiss() and returns true, so the
 * WebView does not load that URL itself.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util2.StoreUtils

class UpgradeWebViewClient(private val dialog: UpgradeWaitingDialog) : WebViewClient() {

    /**
     * Set only by the two hand-off branches and never reset.
     */
    private var openedExternally = false

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or URL leaves loading to the WebView.
        val url = request?.url?.toString() ?: return false

        if (url.startsWith("intent")) {
            openedExternally = true

            try {
                // The parsed intent has its component and selector cleared and the browsable
                // category added, so it resolves through its action, data and categories instead
                // of a component named in the URL.
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                // 尝试启动 Activity
                dialog.hostContext.startActivity(intent)
            } catch (e: Throwable) {
                // A parse or launch failure falls back to opening the raw URL through StoreUtils.
                StoreUtils.openUrl(dialog.hostContext, url)
            }

            dialog.dismiss()
            return true
        }

        if (url.startsWith("market") || url.startsWith("mimarket") || url.startsWith("samsungapps")) {
            openedExternally = true

            val context = dialog.hostContext

            // 检测可用的应用商店
            val marketPackages = arrayOf(
                "com.android.vending",               //1.谷歌官方应用商店
                "com.samsung.android.galaxystore",   //2.三星新版应用商店
                "com.sec.android.app.samsungapps",   //3.三星老版应用商店
                "com.motorola.marketplace",          //4.Moto应用商店
                "com.bbk.appstore",                  //5.OPPO & ViVo内置应用商店
                "com.vivo.appstore",                 //6.Vivo应用商店
                "com.xiaomi.market",                 //7.小米应用商店
                "com.xiaomi.mipicks",                //8.新版小米应用商店
                "com.oppo.market",                   //9.Oppo应用商店
                "com.heytap.market",                 //10.新版OPPO应用商店
                "com.meizu.mstore",                  //11.魅族应用商店
                "com.huawei.appmarket"               //12.华为应用商店
            )

            // 寻找到已安装的商店
            var targetPackage: String? = null
            // Picks the first package in list order that has a launch intent, so a device with
            // several stores uses the earliest listed one. A lookup error just skips that package.
            for (pkg in marketPackages) {
                try {
                    val intent = context.packageManager.getLaunchIntentForPackage(pkg)
                    if (intent != null) {
                        targetPackage = pkg
                        break
                    }
                } catch (e: Throwable) {
                }
            }

            var success = false
            // 尝试打开商店-启动 Activity
            if (targetPackage != null) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Pinning the package sends the URL to the chosen store. If that start throws,
                    // success stays false.
                    intent.setPackage(targetPackage)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    success = true
                } catch (e: Throwable) {
                }
            }

            // 不指定商店, 交给系统选择打开
            if (!success) {
                try {
                    // Without a package, the system resolves the handler. FLAG_ACTIVITY_NEW_TASK
                    // is needed because the host context may not be an Activity.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Throwable) {
                    StoreUtils.openUrl(context, url)
                }
            }

            dialog.dismiss()
            return true
        }

        // Any other non-empty URL is loaded into the same view.
        if (url.isNotEmpty() && view != null) {
            view.loadUrl(url)
        }
        return false
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Closes the dialog when a page finishes after an external hand-off.
        if (openedExternally) {
            dialog.dismiss()
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        // Only a load error of the main page closes the dialog; subresource errors are ignored.
        if (request.isForMainFrame) {
            dialog.dismiss()
        }
    }

}
