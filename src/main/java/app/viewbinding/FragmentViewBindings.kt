/*
 * Gives a fragment a read-only delegate for its view binding, made from the fragment's current
 * view and cached until that view object changes.
 */
package app.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Fragment binding over the fragment's current view; bound again whenever the view is recreated.
 */
fun <T : ViewBinding> Fragment.fragmentViewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T> {
        private var view: View? = null
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            val current = thisRef.requireView()
            // Compared by identity, so a recreated view gets a fresh binding; requireView fails
            // while the fragment has no view.
            if (current !== view || binding == null) {
                view = current
                binding = bind(current)
            }
            return binding!!
        }
    }
