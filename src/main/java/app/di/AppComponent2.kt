/*
 * Assembles the app's dependency graph as one long-lived component. The constructor stores the
 * modules and the context holder, then gives each graph member a provider field made by
 * ScopedProviders.of with this component and a numeric id. ProviderFactory.get builds the object
 * for each id by reading other provider fields back from this component. One member,
 * RemoteRepository, is reached through a delegate cache instead of a field of its own. The class
 * also serves Hilt as an entry point: each builder method returns a new builder that holds this
 * component.
 */
package app.di

import app.util.CompatHelper
import app.dialog.AppHelpers
import strategy.ContextHolder

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import app.injection.CacheBinding
import app.injection.ClockBinding
import app.injection.TimeBinding
import app.injection.ZoneBinding
import app.injection.ForecastBinding
import app.injection.AccountBinding
import app.injection.SubscriptionBinding
import app.injection.PushBinding

import receiver2.AppComponentBase
import receiver2.ComponentHolder

class AppComponent2(
    accountModule: AppHelpers,
    contextHolder: ContextHolder,
    dispatcherModule: AppHelpers,
    databaseModule: AppHelpers,
    retrofitModule: AppHelpers,
    appModule: AppHelpers
) : ComponentGraph,
    CacheBinding,
    ClockBinding,
    TimeBinding,
    ZoneBinding,
    ForecastBinding,
    AccountBinding,
    SubscriptionBinding,
    PushBinding,
    AppComponentBase,
    ComponentHolder,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    strategy.SettingsValue,
    GeneratedComponent {
    val self = this

    /** The account syncer (provider 7), for the strategy code that reaches it as an entry point. */
    override val syncer: app.sync.AccountSyncer get() = authProvider.get() as app.sync.AccountSyncer
    val appModule: AppHelpers
    val dispatcherModule: AppHelpers
    val retrofitModule: AppHelpers
    /**
     * ProviderFactory reads the context from here in branches 6, 7, 9 and 33. Each read passes
     * through Preconditions.checkNotNullFromProvides, so a null context fails with a
     * NullPointerException when that object is built.
     */
    val contextHolder: ContextHolder
    val databaseModule: AppHelpers
    val accountModule: AppHelpers
    /**
     * Holds the RemoteRepository provider (id 3) once init binds it. Branches 2 and 7 of
     * ProviderFactory get RemoteRepository through this delegate's get().
     */
    @JvmField val providerCache: DelegateProvider
    @JvmField val appDatabaseProvider: Provider<Any?>
    @JvmField val daoProvider: Provider<Any?>
    /**
     * Id 7, the AccountSyncer. Branch 6 wraps this field in DoubleCheck.lazy, so the syncer is
     * only built when the auth interceptor first uses it. Building the syncer needs
     * RemoteRepository (3), which needs ApiService (4), then Retrofit (5), then the OkHttpClient
     * (6) that branch 6 is still building. An eager get would therefore re-enter the client's own
     * construction.
     */
    @JvmField val authProvider: Provider<Any?>
    @JvmField val okHttpClientProvider: Provider<Any?>
    @JvmField val gsonProvider: Provider<Any?>
    @JvmField val retrofitProvider: Provider<Any?>
    @JvmField val apiServiceProvider: Provider<Any?>
    @JvmField val weatherApiProvider: Provider<Any?>
    @JvmField val alertApiProvider: Provider<Any?>
    @JvmField val alertDaoProvider: Provider<Any?>
    @JvmField val weatherRepositoryProvider: Provider<Any?>
    @JvmField val cityRepositoryProvider: Provider<Any?>
    @JvmField val locationDaoProvider: Provider<Any?>
    @JvmField val appRepositoryProvider: Provider<Any?>
    /**
     * Ids 18, 19 and 20 build WeatherNoticeBar, NoCityCondition and LocationFailCondition, not
     * clocks or zones. Branch 17 of ProviderFactory is where they are read.
     */
    @JvmField val clockProvider: Provider<Any?>
    @JvmField val timeProvider: Provider<Any?>
    @JvmField val zoneProvider: Provider<Any?>
    @JvmField val forecastApiProvider: Provider<Any?>
    @JvmField val forecastDaoProvider: Provider<Any?>
    @JvmField val pushRepositoryProvider: Provider<Any?>
    @JvmField val pushDataSourceProvider: Provider<Any?>
    @JvmField val pushSourceProvider: Provider<Any?>
    @JvmField val accountApiProvider: Provider<Any?>
    @JvmField val accountDaoProvider: Provider<Any?>
    @JvmField val accountRepositoryProvider: Provider<Any?>
    @JvmField val subscriptionApiProvider: Provider<Any?>
    @JvmField val subscriptionDaoProvider: Provider<Any?>
    @JvmField val subscriptionRepositoryProvider: Provider<Any?>
    @JvmField val pushQueueProvider: Provider<Any?>
    @JvmField val pushConditionProvider: Provider<Any?>
    @JvmField val pushManagerProvider: Provider<Any?>
    /**
     * Go by the id, not the name: weatherFactory (0) yields PushScheduler, weatherCacheProvider
     * (34) WidgetRefresher, alertFactory (33) TaskScheduler and accountFactory (35)
     * AccountSettings.
     */
    @JvmField val weatherFactory: Provider<Any?>
    @JvmField val weatherCacheProvider: Provider<Any?>
    @JvmField val alertFactory: Provider<Any?>
    @JvmField val accountFactory: Provider<Any?>

    init {
        this.appModule = appModule
        this.dispatcherModule = dispatcherModule
        this.retrofitModule = retrofitModule
        this.contextHolder = contextHolder
        this.databaseModule = databaseModule
        this.accountModule = accountModule
        providerCache = DelegateProvider()
        // Ids run from 0 to 35, each used by exactly one field, and they match the branches of
        // ProviderFactory.get. Field order and id order differ: for example, 9 is the Room
        // database and 10 the Gson instance.
        appDatabaseProvider = ScopedProviders.of(this, 9)
        daoProvider = ScopedProviders.of(this, 8)
        authProvider = ScopedProviders.of(this, 7)
        okHttpClientProvider = ScopedProviders.of(this, 6)
        gsonProvider = ScopedProviders.of(this, 10)
        retrofitProvider = ScopedProviders.of(this, 5)
        apiServiceProvider = ScopedProviders.of(this, 4)
        // The cached provider may only be bound once
        val cache = providerCache
        // Id 3 builds RemoteRepository, and it is bound into providerCache instead of a field.
        val remoteRepositoryProvider = ScopedProviders.of(this, 3)
        // A delegate that already holds a provider fails here with IllegalStateException, so an
        // existing binding is never silently replaced.
        if (cache.a != null) {
            throw IllegalStateException()
        }
        cache.a = remoteRepositoryProvider
        weatherApiProvider = ScopedProviders.of(this, 11)
        alertApiProvider = ScopedProviders.of(this, 13)
        alertDaoProvider = ScopedProviders.of(this, 14)
        weatherRepositoryProvider = ScopedProviders.of(this, 12)
        cityRepositoryProvider = ScopedProviders.of(this, 2)
        locationDaoProvider = ScopedProviders.of(this, 16)
        appRepositoryProvider = ScopedProviders.of(this, 15)
        clockProvider = ScopedProviders.of(this, 18)
        timeProvider = ScopedProviders.of(this, 19)
        zoneProvider = ScopedProviders.of(this, 20)
        forecastApiProvider = ScopedProviders.of(this, 23)
        forecastDaoProvider = ScopedProviders.of(this, 24)
        pushRepositoryProvider = ScopedProviders.of(this, 22)
        pushDataSourceProvider = ScopedProviders.of(this, 21)
        pushSourceProvider = ScopedProviders.of(this, 25)
        accountApiProvider = ScopedProviders.of(this, 27)
        accountDaoProvider = ScopedProviders.of(this, 28)
        accountRepositoryProvider = ScopedProviders.of(this, 26)
        subscriptionApiProvider = ScopedProviders.of(this, 30)
        subscriptionDaoProvider = ScopedProviders.of(this, 31)
        subscriptionRepositoryProvider = ScopedProviders.of(this, 29)
        pushQueueProvider = ScopedProviders.of(this, 17)
        pushConditionProvider = ScopedProviders.of(this, 32)
        pushManagerProvider = ScopedProviders.of(this, 1)
        weatherFactory = ScopedProviders.of(this, 0)
        weatherCacheProvider = ScopedProviders.of(this, 34)
        alertFactory = ScopedProviders.of(this, 33)
        accountFactory = ScopedProviders.of(this, 35)
    }

    /**
     * Each call builds a separate scope on Dispatchers.Default with a new SupervisorJob. Branches
     * 2, 7, 33 and 34 therefore each get their own scope, and a failed child coroutine in one does
     * not cancel its siblings.
     */
    fun backgroundScope(): CoroutineScope {
        // Dispatchers handed to the module; the scope itself runs on the default dispatcher
        val dispatchers = CompatHelper(5)
        val defaultDispatcher = Dispatchers.Default
        val supervisorJob = SupervisorJob()
        return CoroutineScope(defaultDispatcher + supervisorJob)
    }

    /**
     * Contributes no value to Hilt's flag set for the fragment getContext behaviour.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = RetainedComponentBuilder(this)
    override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceHolderBuilder(this)
}
