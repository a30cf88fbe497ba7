/*
 * Builds a dependency chosen by `type`. For 0 it calls `i_2.w` with the owner's context; for any
 * other value it asks the `AppEntryPoint` for `cityRepositoryFactory`.
 */
package app.analytics2

import app.ads5.AdFetcher
import app.di.AppEntryPoint
import com.facebook.appevents.i_2

class ProviderFactory(val owner: AppComponent2, val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> i_2.w(owner.context)
        else -> {
            // The entry point is looked up with the application context rather than the owner's
            // context.
            val applicationContext = owner.context.applicationContext
            AdFetcher.getEntryPoint(applicationContext, AppEntryPoint::class.java).cityRepositoryFactory()
        }
    }
}
