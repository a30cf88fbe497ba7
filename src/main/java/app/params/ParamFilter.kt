/*
 * Strips from a Bundle every key not in an allowed-key set, then tags the bundle. loadAllowedKeys
 * fills allowedKeys from the JSONArray m of the t_2 returned by w_2.h, and falls back to
 * defaultKeys when that array is missing, empty or unreadable. filterBundle does nothing until
 * enabled is true and allowedKeys is set, so loading has to happen first. Failures are passed to
 * ErrorLogger instead of propagating, and each entry point returns early while
 * ErrorLogger.isDisabled is true.
 */
package app.params

import android.os.Bundle
import com.facebook.internal.t_2
import com.facebook.internal.w_2
import com.facebook.u_2
import app.diagnostics.ErrorLogger
import java.util.ArrayList
import java.util.HashSet
import org.json.JSONArray

object ParamFilter {
    @JvmField
    var enabled = false
    @JvmField
    var allowedKeys: HashSet<String>? = null
    /**
     * Built once, on first access, by DefaultParamKeys; loadAllowedKeys casts its value to
     * HashSet.
     */
    @JvmField
    val defaultKeys =
        lazy(DefaultParamKeys)

    @JvmStatic
    fun filterBundle(bundle: Bundle?) {
        var d1: HashSet<String>? = null
        if (ErrorLogger.isDisabled(ParamFilter::class.java)) {
            return
        }
        try {
            if (!enabled || bundle == null || bundle.isEmpty) {
                return
            }
            if (allowedKeys == null) {
                return
            }
            // Keys are collected in a first pass and removed in a second, so the bundle is not
            // changed while its key set is being iterated.
            val arrayList: ArrayList<String> = ArrayList()
            val iterator = bundle.keySet().iterator()
            while (iterator.hasNext()) {
                val param = iterator.next()
                d1 = allowedKeys
                if (!(d1!!.contains(param))) {
                    arrayList.add(param)
                }
            }
            val iterator2 = arrayList.iterator()
            while (iterator2.hasNext()) {
                bundle.remove(iterator2.next() as String)
            }
            // marks the bundle as filtered
            bundle.putString("pm", "1")
        } catch (throwable: Throwable) {
            ErrorLogger.logError(ParamFilter::class.java, throwable)
        }
    }

    fun loadAllowedKeys() {
        var set: HashSet<String>? = null
        if (ErrorLogger.isDisabled(this)) {
            return
        }
        try {
            val response: t_2? =
                w_2.h(
                    u_2.b(),
                    false
                )
            if (response == null) {
                return
            }
            val m: JSONArray? = response.m
            if (!ErrorLogger.isDisabled(this) && m != null) {
                try {
                    // An empty array leaves set null, so it falls through to the defaults just
                    // like a missing one.
                    if (m.length() != 0) {
                        set = HashSet()
                        val length: Int = m.length()
                        if (length > 0) {
                            var i: Int = 0
                            // Reads indices 0 to length-1; for length 3 it adds items 0, 1 and 2,
                            // then stops when i2 reaches 3.
                            while (true) {
                                val i2: Int = i + 1
                                set.add(m.getString(i))
                                if (i2 >= length) {
                                    break
                                }
                                i = i2
                            }
                        }
                    }
                } catch (e: Throwable) {
                    ErrorLogger.logError(this, e)
                    // A bad element throws away the partly filled set, so the defaults are used
                    // instead of a truncated list.
                    set = null
                }
            }
            // no keys from the app settings: fall back to the defaults
            if (set == null) {
                var defaults: HashSet<String>? = null
                if (!ErrorLogger.isDisabled(this)) {
                    try {
                        defaults = defaultKeys.value as HashSet<String>
                    } catch (e: Throwable) {
                        ErrorLogger.logError(this, e)
                    }
                }
                set = defaults
            }
            // This can still be null if the defaults also fail, and that leaves filterBundle as a
            // no-op.
            allowedKeys = set
        } catch (th: Throwable) {
            ErrorLogger.logError(this, th)
        }
    }
}
