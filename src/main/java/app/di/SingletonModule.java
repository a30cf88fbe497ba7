/*
 * Activity-retained component: it holds the app graph, builds a ComponentImpl for each activity
 * and serves the retained lifecycle.
 */
package app.di;

public final class SingletonModule implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public final SingletonModule self = this;
    /**
     * The app graph handed to every ComponentImpl built here.
     */
    public final AppComponent2 component;
    /**
     * DoubleCheck memoizes SimpleProvider, so the first get() creates the RetainedLifecycleImpl
     * and later calls return that same object.
     */
    public final dagger.internal.Provider provider;

    public SingletonModule(AppComponent2 component) {
        this.component = component;
        this.provider = dagger.internal.DoubleCheck.provider(new SimpleProvider());
    }


    /** Builds the activity component (ComponentImpl) of one activity. */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        final SingletonModule module = this;
        return new dagger.hilt.android.internal.builders.ActivityComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(android.app.Activity activity) {
                // The activity is not used; every build() makes a new ComponentImpl sharing this
                // module's graph and this module.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                return new ComponentImpl(module.component, module);
            }
        };
    }

    /** One lifecycle for the retained component, made once by provider. */
    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (dagger.hilt.android.ActivityRetainedLifecycle) provider.get();
    }
}
