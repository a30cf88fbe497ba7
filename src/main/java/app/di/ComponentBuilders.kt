package app.di

import android.app.Service
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import strategy.ContextHolder

/** Builds the activity-retained component ([SingletonModule]) of [app]. */
class RetainedComponentBuilder(private val app: AppComponent2) : ActivityRetainedComponentBuilder {
    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
    override fun build(): ActivityRetainedComponent = SingletonModule(app)
}

/** Builds the service component ([ServiceHolder]) of [app]. */
class ServiceHolderBuilder(private val app: AppComponent2) : ServiceComponentBuilder {
    override fun service(service: Service): ServiceComponentBuilder = this
    override fun build(): ServiceComponent = ServiceHolder(app)
}

/** Creates the app component for the application manager of [BaseApplication]. */
class AppComponentSupplier(private val application: BaseApplication) : ComponentSupplier {
    override fun get(): Any {
        // The modules hold no state, so one instance serves for all of them.
        val module = app.dialog.AppHelpers(kind = 0)
        return AppComponent2(module, ContextHolder(application), module, module, module, module)
    }
}
