// Stand-in for ViewBindingPropertyDelegate's ViewGroup delegate (by.kirich1409.viewbindingdelegate):
// the served 1.5.9 takes a (ViewGroup) -> T factory, while the app's factory takes its own view type.
package by.kirich1409.viewbindingdelegate

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Creates the binding from the view on first read and keeps it. */
fun <V : ViewGroup, T : ViewBinding> V.viewBinding(vbFactory: (V) -> T): ReadOnlyProperty<V, T> =
    object : ReadOnlyProperty<V, T> {
        private var binding: T? = null
        override fun getValue(thisRef: V, property: KProperty<*>): T =
            binding ?: vbFactory(thisRef).also { binding = it }
    }
