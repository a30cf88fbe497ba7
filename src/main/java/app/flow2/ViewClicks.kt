@file:JvmName("ViewClicks")

package app.flow2

import android.view.View
import kotlin.jvm.internal.Ref

/** Sets [action] as click listener; clicks within 500 ms of the last handled one are ignored. */
fun View.setDebouncedClickListener(action: (View) -> Unit) =
    setOnClickListener(DebouncedClickListener(Ref.LongRef(), 500L, action))
