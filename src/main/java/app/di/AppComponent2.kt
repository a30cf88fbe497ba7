package app.di

import app.util.CompatHelper
import app.dialog.AppHelpers
import strategy.ContextHolder

import J6.F_2
import J6.S_2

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

/**
 * Object graph for the app. It holds one provider per dependency and passes itself to each one, so
 * ProviderFactory can reach the other providers.
 */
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
    c6.a_2,
    f6.c_2,
    f6.h,
    h6.a_2 {
    val self = this
    val appModule: AppHelpers
    val dispatcherModule: AppHelpers
    val retrofitModule: AppHelpers
    val contextHolder: ContextHolder
    val databaseModule: AppHelpers
    val accountModule: AppHelpers
    val providerCache: i6.a_2
    val appDatabaseProvider: i6.d_2
    val daoProvider: i6.d_2
    val authProvider: i6.d_2
    val okHttpClientProvider: i6.d_2
    val gsonProvider: i6.d_2
    val retrofitProvider: i6.d_2
    val apiServiceProvider: i6.d_2
    val weatherApiProvider: i6.d_2
    val alertApiProvider: i6.d_2
    val alertDaoProvider: i6.d_2
    val weatherRepositoryProvider: i6.d_2
    val cityRepositoryProvider: i6.d_2
    val locationDaoProvider: i6.d_2
    val appRepositoryProvider: i6.d_2
    val clockProvider: i6.d_2
    val timeProvider: i6.d_2
    val zoneProvider: i6.d_2
    val forecastApiProvider: i6.d_2
    val forecastDaoProvider: i6.d_2
    val pushRepositoryProvider: i6.d_2
    val pushDataSourceProvider: i6.d_2
    val pushSourceProvider: i6.d_2
    val accountApiProvider: i6.d_2
    val accountDaoProvider: i6.d_2
    val accountRepositoryProvider: i6.d_2
    val subscriptionApiProvider: i6.d_2
    val subscriptionDaoProvider: i6.d_2
    val subscriptionRepositoryProvider: i6.d_2
    val pushQueueProvider: i6.d_2
    val pushConditionProvider: i6.d_2
    val pushManagerProvider: i6.d_2
    val weatherFactory: i6.d_2
    val weatherCacheProvider: i6.d_2
    val alertFactory: i6.d_2
    val accountFactory: i6.d_2

    /**
     * The number in each ScopedProviders.of call matches the ProviderFactory branch whose cast
     * fits this field. For example, 9 builds AppDatabase and 12 builds WeatherRepository.
     */
    init {
        this.appModule = appModule
        this.dispatcherModule = dispatcherModule
        this.retrofitModule = retrofitModule
        this.contextHolder = contextHolder
        this.databaseModule = databaseModule
        this.accountModule = accountModule
        // This is the only provider that is created empty and bound afterwards. Branches 2 and 7
        // read RemoteRepository through it, not through a direct field.
        providerCache = i6.a_2()
        appDatabaseProvider = ScopedProviders.of(this, 9)
        daoProvider = ScopedProviders.of(this, 8)
        authProvider = ScopedProviders.of(this, 7)
        okHttpClientProvider = ScopedProviders.of(this, 6)
        gsonProvider = ScopedProviders.of(this, 10)
        retrofitProvider = ScopedProviders.of(this, 5)
        apiServiceProvider = ScopedProviders.of(this, 4)
        // The cached provider may only be bound once
        val cache = providerCache
        val remoteRepositoryProvider = ScopedProviders.of(this, 3)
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
        // These three yield WeatherNoticeBar (18), NoCityCondition (19) and LocationFailCondition
        // (20), not what the field names suggest.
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
        // The names don't follow the types: weatherFactory yields PushScheduler (0), alertFactory
        // yields TaskScheduler (33) and accountFactory yields AccountSettings (35).
        weatherFactory = ScopedProviders.of(this, 0)
        weatherCacheProvider = ScopedProviders.of(this, 34)
        alertFactory = ScopedProviders.of(this, 33)
        accountFactory = ScopedProviders.of(this, 35)
    }

    /**
     * Branches 2, 7, 33 and 34 each call this while building. Nothing here stores the result
     * between calls.
     */
    fun backgroundScope(): O6.d_2 {
        // Dispatchers handed to the module; the scope itself runs on the default dispatcher
        val dispatchers = CompatHelper(5)
        val defaultDispatcher = S_2.a
        val supervisorJob = F_2.e()
        return F_2.b(kotlin.coroutines.f_2.c(defaultDispatcher, supervisorJob))
    }
}
