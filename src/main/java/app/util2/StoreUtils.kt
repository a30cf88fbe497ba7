/*
 * Caches device and install facts in volatile fields and offers helpers built on them. Country
 * resolution reads SIM and network codes, each fetched from TelephonyManager once and then kept.
 * The installer check stores the installing package, or an empty string, after its first lookup.
 * Media-source matching compares AppSettings.appAFMediaSource against the ad-network lists. The
 * URL and store helpers start activities and fall back from the Play Store app to a web link.
 */
package app.util2

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import app.settings.AppSettings
import java.util.Locale

object StoreUtils {
    /**
     * Stored once TelephonyManager returns a non-null value, an empty string included, so later
     * calls never query again.
     */
    @Volatile
    var simCountry: String? = null

    @Volatile
    var networkCountry: String? = null

    @Volatile
    var installerPackage: String? = null

    /**
     * Entries are matched as case-insensitive substrings of the media source, not as whole values.
     */
    val rewardAdNetworks = listOf(
        "aura_int", "onedigitalturbine_int"
    )
    val interstitialAdNetworks = listOf(
        "mintegral_int", "applovin_int", "unityads_int", "bigoads_int"
    )

    /**
     * Resolution order is SIM country, default Locale country, first configuration locale, network
     * country, and finally an empty string. Example: a SIM code of "" and a Locale country of "us"
     * returns "US".
     */
    fun getCountryCode(context: Context): String {
        getSimCountryCode(context)?.takeIf { it.isNotEmpty() }?.let { return it }
        Locale.getDefault().country.takeIf { it.isNotEmpty() }?.let {
            return it.uppercase(Locale.ROOT)
        }
        val locales = context.resources.configuration.locales
        if (locales.size() > 0) {
            locales[0].country.takeIf { it.isNotEmpty() }?.let {
                return it.uppercase(Locale.ROOT)
            }
        }
        var countryCode = networkCountry
        if (countryCode == null) {
            countryCode =
                (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkCountryIso
            if (countryCode != null) networkCountry = countryCode
        }
        countryCode?.takeIf { it.isNotEmpty() }?.let {
            return it.uppercase(Locale.ROOT)
        }
        return ""
    }

    /** The SIM country code (upper case) of the app's context; null without a SIM country. */
    @JvmName("appSimCountry")
    fun getSimCountry(): String? = getSimCountryCode(com.lorlerio.dailyalert.App.appContext)

    fun getSimCountryCode(context: Context): String? {
        var countryCode = simCountry
        if (countryCode == null) {
            countryCode =
                (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simCountryIso
            if (countryCode != null) simCountry = countryCode
        }
        // The cache holds the raw value, and upper-casing happens on each return.
        return countryCode?.uppercase(Locale.ROOT)
    }

    /**
     * True only when the installer name starts with "com.android.vending". An unknown installer is
     * cached as an empty string, so later calls return false without looking it up again.
     */
    fun isFromPlayStore(context: Context): Boolean {
        return (installerPackage ?: run {
            var installerPkg: String? = null
            val pkgManager = context.packageManager
            val pkgName = context.packageName
            // API 31 and above use getInstallSourceInfo, and older levels use
            // getInstallerPackageName. Any exception is printed and leaves the installer unknown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    val installerInfo = pkgManager.getInstallSourceInfo(pkgName)
                    installerPkg = installerInfo.installingPackageName
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    installerPkg = pkgManager.getInstallerPackageName(pkgName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            installerPackage = installerPkg ?: ""
            installerPkg
        })?.startsWith("com.android.vending") == true
    }



    fun matchesInterstitialNetwork(): Boolean {
        for (matched in interstitialAdNetworks) {
            // Case-insensitive substring test; the first network that matches returns true.
            if (AppSettings.appAFMediaSource.contains(matched, true)) {
                return true
            }
        }
        return false
    }

    fun matchesRewardNetwork(): Boolean {
        for (matched in rewardAdNetworks) {
            if (AppSettings.appAFMediaSource.contains(matched, true)) {
                return true
            }
        }
        return false
    }

    fun openUrl(context: Context, url: String) {
        if (url.isEmpty()) {
            return
        }
        try {
            val uri = Uri.parse(url)
            val target = Intent(Intent.ACTION_VIEW, uri)
            // A context that is not an Activity must start the activity in a new task.
            if (context !is Activity) {
                target.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(target)
        } catch (ignore: Throwable) {
        }
    }

    fun openPlayStoreApp(context: Context, pkgName: String, storeUrl: String? = null) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName))
        val allowedPackages = listOf("com.android.vending")
        val infos = context.packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in infos) {
            val pi = resolveInfo.activityInfo
            if (allowedPackages.contains(pi.applicationInfo.packageName)) {
                val cn = ComponentName(
                    pi.applicationInfo.packageName,
                    pi.name
                )
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                intent.component = cn
                try {
                    context.startActivity(intent)
                    return@openPlayStoreApp
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Only the first matching activity is tried; a failed start drops to the web
                // fallback.
                break
            }
        }
        openUrl(context, storeUrl ?: "https://play.google.com/store/apps/details?id=${pkgName}")
    }
}
