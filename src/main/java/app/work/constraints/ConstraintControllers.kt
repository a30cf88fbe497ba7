/*
 * Wraps one untyped list, and each method reads its elements as a different type. canRun and
 * observeConstraints treat them as f_2, findByClass as M1.f_2, applyToPath as t_2 and createSync
 * as b_2, while a adds strings. The constructors take a given list, build controllers from
 * trackers, or start empty. Each method casts the elements it visits, so the list must hold only
 * the type that method expects, or a ClassCastException follows.
 */
package app.work.constraints

import J1.b_2
import L0.y_2
import M6.T_2
import M6.i_2
import Q0.m_2
import R0.e_2
import R0.f_2
import R0.h
import U0.p_2
import android.content.Context
import android.graphics.Path
import android.net.ConnectivityManager
import android.os.Build
import com.facebook.A_2
import d1.t_2
import java.net.URLEncoder
import java.util.Locale
import n1.g_2
import v1.k_2

class ConstraintControllers : A_2 {
    val controllers: ArrayList<Any?>

    constructor(controllers: ArrayList<Any?>) {
        this.controllers = controllers
    }

    constructor(trackers: F.d_2) {
        // The x tracker is shared by five of the controllers below.
        val sharedTracker = trackers.x as S0.e_2
        // the network controller only exists on API 28 and later; nulls are dropped
        controllers = arrayOf<f_2?>(
            e_2(trackers.v as S0.e_2, 0),
            e_2(trackers.w as S0.a_2),
            e_2(trackers.y as S0.e_2, 4),
            e_2(sharedTracker, 2),
            e_2(sharedTracker, 3),
            h(sharedTracker),
            R0.g_2(sharedTracker),
            if (Build.VERSION.SDK_INT >= 28) {
                val context = trackers.u as Context
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                val manager = context.getSystemService("connectivity") as ConnectivityManager
                Q0.i_2(manager)
            } else null
        ).filterNotNullTo(ArrayList<Any?>())
    }

    constructor(kind: Int) {
        controllers = when (kind) {
            1 -> ArrayList()
            4 -> ArrayList()
            else -> ArrayList()
        }
    }

    /**
     * Adds the pair as a URL-encoded "key=value" entry.
     */
    override fun a(key: String, value: String) {
        // Only the value is encoded, not the key. For example, key q and value "a b" give "q=a+b".
        val encoded = String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8"))
        controllers.add(encoded)
    }

    fun canRun(workSpec: p_2): Boolean {
        val matching = ArrayList<Any?>()
        for (controller in controllers) {
            // A controller whose a returns true counts as blocking, and the work can run only when
            // none do.
            if ((controller as f_2).a(workSpec)) {
                matching.add(controller)
            }
        }
        if (matching.isNotEmpty()) {
            y_2.a()
            // summary of the controllers that block this work
            matching.joinToString(transform = m_2.n)
        }
        return matching.isEmpty()
    }

    fun observeConstraints(spec: p_2): i_2 {
        val list = ArrayList<f_2>()
        for (controller in controllers) {
            // Only controllers whose b accepts the spec give a flow to the combined result.
            if ((controller as f_2).b(spec)) {
                list.add(controller)
            }
        }

        val flowsList = list.map { it.c(spec.j) }
        val resultFlow = T_2.i(G5.m_2(flowsList.toList().toTypedArray(), 3))
        return resultFlow
    }

    @Synchronized
    fun findByClass(key: Class<*>): k_2? {
        // The first match in list order wins. isAssignableFrom holds when key is the entry's class
        // or a subclass of it.
        for (index in controllers.indices) {
            val entry = controllers[index] as M1.f_2
            if (entry.a.isAssignableFrom(key)) {
                return entry.b
            }
        }
        return null
    }

    fun applyToPath(path: Path) {
        // Walks the list backwards and skips null entries and those with a set. The d and e values
        // are divided by 100 and f by 360, so 50 and 180 both become 0.5.
        for (index in controllers.size - 1 downTo 0) {
            val info = controllers[index] as t_2?
            if (info != null && !info.a) {
                g_2.a(
                    path,
                    info.d.k() / 100.0f,
                    info.e.k() / 100.0f,
                    info.f.k() / 360.0f
                )
            }
        }
    }

    @Synchronized
    fun createSync(key: Class<*>, value: Class<*>): ArrayList<Class<*>> {
        val TAG = ArrayList<Class<*>>()
        // If value is key or a supertype of it, the result is just [value] and no entries are
        // scanned.
        if (value.isAssignableFrom(key)) {
            TAG.add(value)
            return TAG
        }
        for (controller in controllers) {
            val entry = controller as b_2
            if (entry.a.isAssignableFrom(key) && value.isAssignableFrom(entry.b)) {
                // value is added once per matching entry, so two matches give [value, value].
                TAG.add(value)
            }
        }
        return TAG
    }
}
