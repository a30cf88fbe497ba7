/*
 * Routes this activity's context through LocaleUtils, turns on edge-to-edge with system-bar
 * padding on API 35 and up, and keeps each instance whose class is not excluded in
 * ActivityTracker.activities from onCreate until onDestroy. Overriding applyEdgeToEdge to return
 * true stops onCreate from padding the decor view.
 */
package app.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.util2.ActivityTracker
import app.util2.LocaleUtils
import kotlin.LazyThreadSafetyMode

@Suppress("DEPRECATION")
abstract class BaseActivity : AppCompatActivity {
    /**
     * PUBLICATION lets several threads compute the tag at once and keeps the first result, which
     * is harmless because shortName returns the same string each time for one class.
     */
    @JvmField
    val logTagLazy: Lazy<String> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        shortName(this)
    }
    // AppCompatActivity's own constructor registers the "androidx:appcompat" saved state and the
    // delegate's view-factory installer, so neither is repeated here.
    constructor() : super()
    constructor(@LayoutRes layoutId: Int) : super(layoutId)
    val logTag: String
        get() = logTagLazy.value

    companion object {
        @JvmStatic
        fun shortName(activity: BaseActivity): String {
            val raw = activity.javaClass.simpleName
            // Log tags over 23 characters are rejected below API 26, so a 30-character class name
            // is cut to its first 23 characters there and kept whole on API 26 and up.
            return if (raw.length > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                raw.take(23)
            } else {
                raw
            }
        }
    }
    /**
     * Final, so no subclass can skip wrapping the base context.
     */
    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.wrapWithLocale(base))
    }
    final override fun onConfigurationChanged(newConfig: Configuration) {
        LocaleUtils.wrapWithLocale(this)
        super.onConfigurationChanged(newConfig)
    }
    /**
     * Called before super.onCreate. Returning false means onCreate still pads the decor view on
     * API 35 and up.
     */
    open fun applyEdgeToEdge(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val edgeHandled = applyEdgeToEdge()
        super.onCreate(savedInstanceState)
        val cls = javaClass.name
        val excluded = ActivityTracker.excluded
        val shouldTrack = excluded == null || !excluded.contains(cls)
        if (shouldTrack) {
            ActivityTracker.activities.push(this)
        }
        if (!edgeHandled && Build.VERSION.SDK_INT >= 35) {
            val decorView = window.decorView
            // Without edge-to-edge handling of its own, the content keeps clear of the system bars.
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Example: a 63 px status bar and a 126 px navigation bar give top padding 63 and
                // bottom padding 126. The insets are returned unconsumed, so child views still
                // receive them.
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }
    }
    @Suppress("DEPRECATION")
    fun setStatusBarColor(@ColorRes colorRes: Int) {
        val window = window
        // On API 35 and up the color fills the decor view, which shows in the bar-sized padding
        // that onCreate adds when no subclass handles edge-to-edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.decorView.setBackgroundColor(getColor(colorRes))
        } else {
            // The status bar color is drawn only when system bar backgrounds are enabled and
            // translucency is off, so both flags change first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = getColor(colorRes)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        val stack = ActivityTracker.activities
        ActivityTracker.activities.remove(this)
    }
}
