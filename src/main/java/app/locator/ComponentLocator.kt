package app.locator

import android.content.Context
import dagger.hilt.internal.GeneratedComponentManager

/** Finds the app component for classes that Android creates (receivers, services). */
object ComponentLocator {
    fun fromContext(context: Context): Any =
        (context.applicationContext as GeneratedComponentManager<*>).generatedComponent()!!
}
