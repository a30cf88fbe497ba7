package tracking

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** Context and version lookups of the tracker. */
object AppInfo {
    /** The application context of [context], or [context] itself where it has none. */
    @JvmStatic fun appContextOf(context: Context?): Context? = context?.applicationContext ?: context

    /** This app's version code; 0 without a context or when the package can't be read. */
    @JvmStatic fun versionCode(context: Context?): Int = try {
        context?.let { PackageInfoCompat.getLongVersionCode(it.packageManager.getPackageInfo(it.packageName, 0)).toInt() } ?: 0
    } catch (e: Exception) {
        0
    }
}
