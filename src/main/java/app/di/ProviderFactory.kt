/*
 * Builds one object of the dependency graph per call, chosen by a numeric id. get switches on
 * providerId, fetches each dependency from the matching provider field of the AppComponent2
 * container, casts the Any? result to the type the constructor expects and returns the new object.
 * The chains run bottom up: the Room database and OkHttp client, then Retrofit and ApiService,
 * then remote wrappers and repositories, then alert conditions, and finally PushManager,
 * NotifyManager and TaskScheduler. A provider yielding an unexpected type fails at the cast with
 * ClassCastException, and an id outside 0 to 35 throws AssertionError.
 */
package app.di

import app.alert.PushManager

import app.weather.alert.LocationFailCondition
import app.weather.alert.WeatherTypeCondition
import app.weather.alert.WindSpeedCondition
import app.weather.alert.RainChartBitmapTask
import app.weather.alert.RainPushTask
import app.weather.alert.WeatherAlertRule
import app.weather.alert.WeatherNoticeBar
import app.weather.alert.SunriseNoticeBar
import app.weather.alert.SunsetAlertCheck
import app.weather.alert.ForecastNoticeRule
import app.weather.alert.AlertConfig
import app.weather.alert.WeatherChangeCheck
import app.weather.alert.ThresholdAlertCheck
import app.weather.alert.NoCityCondition
import app.weather.alert.WeatherAlertSource
import app.weather.alert.AirContaminationRule
import app.weather.alert.WeatherNotifier
import app.weather.alert.HazardAlertCheck

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lorlerio.dailyalert.db.AppDatabase
import com.lorlerio.dailyalert.http.typeadapter.DoubleTypeAdapter
import com.lorlerio.dailyalert.http.typeadapter.FloatTypeAdapter

import app.sync.CityRepository
import app.sync.PageRepository
import app.sync.WeatherRepository
import app.sync.AirQualityRepository
import app.sync.AirRepository
import app.sync.VendorAppSync
import app.sync.AccountSyncer

import app.remote.ApiServiceWrapper
import app.remote.RemoteRepository
import app.remote.ApiServiceHolder
import app.remote.AirQualityRemote
import app.remote.AirRemote
import app.remote.WeatherRemote

import app.city.forecast.RepositoryHolder
import app.city.forecast.RecordRepository
import app.city.forecast.ForecastConverter
import app.city.forecast.DispatcherHolder
import app.city.forecast.DispatcherHolder2
import app.city.forecast.DatabaseHolder

import app.network.AccountAuthInterceptor
import app.network.SignedHeaderInterceptor
import app.network.NetworkInterceptor

import app.util.CompatHelper

import app.jobs.NotifyJob
import app.jobs.StartupSyncJob
import app.jobs.SyraNixWorker
import app.jobs.AppRefreshJob

import app.sorting.TaskScheduler
import app.widget.WidgetRefresher
import app.settings.AccountSettings

import app.notify.NotifyManager
import app.alert2.PushScheduler

import app.api.ApiService
import app.condition.PushConditionChecker

import ads.mediator.AdManager

import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import androidx.room.Room
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * Keeps no state between calls. Each get constructs new top-level objects, and anything shared
 * comes through the container's provider fields.
 */
class ProviderFactory(
    val container: AppComponent2,
    val providerId: Int
) : Provider<Any?> {
    override fun get(): Any? {
        val c = container
        return when (providerId) {
            // Id 0 wraps the PushManager from id 1 in a PushScheduler.
            0 -> {
                val pushManager = c.pushManagerProvider.get() as PushManager
                PushScheduler(pushManager)
            }
            // Id 1 gathers the city, app and weather repositories plus NotifyManager (17) and
            // PushConditionChecker (32). CompatHelper(5) is constructed anew here, as in every
            // branch that uses it, so no instance is shared between objects.
            1 -> {
                val dispatchers = CompatHelper(5)
                val cityRepository = c.cityRepositoryProvider.get() as CityRepository
                val appRepository = c.appRepositoryProvider.get() as VendorAppSync
                val weatherRepository = c.weatherRepositoryProvider.get() as WeatherRepository
                val pushQueueManager = c.pushQueueProvider.get() as NotifyManager
                val pushConditionChecker = c.pushConditionProvider.get() as PushConditionChecker
                PushManager(dispatchers, cityRepository, weatherRepository, appRepository, pushQueueManager, pushConditionChecker)
            }
            // Id 2 takes a fresh background scope and gets RemoteRepository through providerCache.
            // It builds CityStore directly on the database instead of through a provider field.
            2 -> {
                val backgroundScope = c.backgroundScope()
                val dispatchers = CompatHelper(5)
                val remoteRepository = c.providerCache.get() as RemoteRepository
                val apiServiceWrapper = c.weatherApiProvider.get() as ApiServiceWrapper
                val database = c.appDatabaseProvider.get() as AppDatabase
                val reportDao = app.city.forecast.CityStore(database)
                val weatherRepository = c.weatherRepositoryProvider.get() as WeatherRepository
                CityRepository(backgroundScope, dispatchers, remoteRepository, apiServiceWrapper, reportDao, weatherRepository)
            }
            // Id 3 is the only branch that produces RemoteRepository, which init binds into
            // providerCache.
            3 -> {
                val apiService = c.apiServiceProvider.get() as ApiService
                RemoteRepository(apiService)
            }
            // Retrofit generates the ApiService implementation from the interface, and
            // checkNotNullFromProvides throws NullPointerException if it were null. Ids 3, 11, 13,
            // 15, 23, 27 and 30 all build on this service.
            4 -> {
                val retrofit = c.retrofitProvider.get() as Retrofit
                val apiService = retrofit.create(ApiService::class.java) as ApiService
                Preconditions.checkNotNullFromProvides(apiService)
                apiService
            }
            5 -> {
                val okHttp = c.okHttpClientProvider.get() as OkHttpClient
                val gson = c.gsonProvider.get() as Gson
                val retrofit = Retrofit.Builder().apply {
                    // The base URL comes from the system property weather.api.base when it is set,
                    // otherwise from the built-in default.
                    baseUrl(System.getProperty("weather.api.base") ?: "https://api.service-host.example")
                    // Before build runs, a null client fails with the message client == null and a
                    // null Gson with gson == null.
                    Objects.requireNonNull(okHttp, "client == null")
                    client(okHttp)
                    if (gson == null) throw NullPointerException("gson == null")
                    addConverterFactory(GsonConverterFactory.create(gson))
                }.build()
                retrofit
            }
            6 -> {
                val authRepo = c.authProvider
                // The auth interceptor gets the account repository lazily
                val accountRepository = DoubleCheck.lazy(Objects.requireNonNull(authRepo))
                val authInterceptor = AccountAuthInterceptor(accountRepository)
                val context = c.contextHolder.context
                Preconditions.checkNotNullFromProvides(context)
                val signedInterceptor = SignedHeaderInterceptor(context)
                val networkInterceptor = NetworkInterceptor(0)
                // OkHttp runs application interceptors in the order added, so each request passes
                // through auth, then signed headers, then NetworkInterceptor(0), then logging.
                // Connect and read timeouts are both 20 seconds.
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(20L, unit)
                builder.readTimeout(20L, unit)
                builder.addInterceptor(authInterceptor)
                builder.addInterceptor(signedInterceptor)
                builder.addInterceptor(networkInterceptor)
                val defaultLogger = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
                // At level NONE the logging interceptor passes requests through without writing
                // anything.
                defaultLogger.level = HttpLoggingInterceptor.Level.NONE
                builder.addInterceptor(defaultLogger)
                builder.build()
            }
            // Id 7 builds AccountSyncer from the context, a fresh scope, RemoteRepository through
            // providerCache and DatabaseHolder from id 8. The syncer getter, branch 6's lazy
            // wrapper and branch 35 all reach it through authProvider.
            7 -> {
                val context = c.contextHolder.context
                Preconditions.checkNotNullFromProvides(context)
                val backgroundScope = c.backgroundScope()
                val remoteRepository = c.providerCache.get() as RemoteRepository
                val databaseHolder = c.daoProvider.get() as DatabaseHolder
                AccountSyncer(context, backgroundScope, remoteRepository, databaseHolder)
            }
            8 -> {
                val appDatabase = c.appDatabaseProvider.get() as AppDatabase
                DatabaseHolder(appDatabase)
            }
            9 -> {
                val driver = c.contextHolder.context
                Preconditions.checkNotNullFromProvides(driver)
                // The .db suffix is added only when missing. db_weather does not end with .db, so
                // the file is db_weather.db; a name already ending in .db would pass unchanged.
                val name = "db_weather".takeIf { it.endsWith(".db") } ?: ("db_weather" + ".db")
                val dbHelper = Room.databaseBuilder(driver, AppDatabase::class.java, name)
                // allowMainThreadQueries lets Room run queries on the main thread instead of
                // throwing.
                dbHelper.allowMainThreadQueries()
                dbHelper.fallbackToDestructiveMigrationOnDowngrade(false)
                dbHelper.fallbackToDestructiveMigration(false)
                dbHelper.build() as AppDatabase
            }
            // Registers the same DoubleTypeAdapter for primitive double and boxed Double, and the
            // FloatTypeAdapter likewise for float and Float. Gson then applies them to both kinds
            // of field.
            10 -> {
                val doubleAdapter = DoubleTypeAdapter()
                val floatAdapter = FloatTypeAdapter()
                val gson = GsonBuilder()
                    .registerTypeAdapter(java.lang.Double.TYPE, doubleAdapter)
                    .registerTypeAdapter(Double::class.javaObjectType, doubleAdapter)
                    .registerTypeAdapter(java.lang.Double.TYPE, doubleAdapter)
                    .registerTypeAdapter(java.lang.Float.TYPE, floatAdapter)
                    .registerTypeAdapter(Float::class.javaObjectType, floatAdapter)
                    .registerTypeAdapter(java.lang.Float.TYPE, floatAdapter)
                    .create()
                Preconditions.checkNotNullFromProvides(gson)
                gson
            }
            11 -> {
                val apiService = c.apiServiceProvider.get() as ApiService
                ApiServiceWrapper(apiService)
            }
            // Id 12 combines WeatherRemote (13) and RecordRepository (14). Ids 1, 2, 17, 21, 25,
            // 33 and 34 all read the result.
            12 -> {
                val dispatchers = CompatHelper(5)
                val weatherRemote = c.alertApiProvider.get() as WeatherRemote
                val recordRepository = c.alertDaoProvider.get() as RecordRepository
                WeatherRepository(dispatchers, weatherRemote, recordRepository)
            }
            13 -> {
                val apiService = c.apiServiceProvider.get() as ApiService
                WeatherRemote(apiService)
            }
            14 -> {
                val reportDatabase = c.appDatabaseProvider.get() as AppDatabase
                RecordRepository(reportDatabase)
            }
            // Id 15 wraps ApiService in a ServiceHolder made inline and pairs it with
            // DispatcherHolder2 from id 16.
            15 -> {
                val apiService = c.apiServiceProvider.get() as ApiService
                val appRemote = app.remote.ServiceHolder(apiService)
                val dispatcherHolder = c.locationDaoProvider.get() as DispatcherHolder2
                VendorAppSync(appRemote, dispatcherHolder)
            }
            16 -> {
                val dispatchers = CompatHelper(5)
                DispatcherHolder2(dispatchers)
            }
            // Id 17 passes 22 arguments to NotifyManager by position, so their order must match
            // its constructor. The conditions from ids 18, 19, 20, 21 and 25 come from providers,
            // while the rules, checks and tasks built below are created new on each call.
            17 -> {
                val weatherNoticeBar = c.clockProvider.get() as WeatherNoticeBar
                val noCityCondition = c.timeProvider.get() as NoCityCondition
                val locationFailCondition = c.zoneProvider.get() as LocationFailCondition
                val alertConfig = c.pushDataSourceProvider.get() as AlertConfig
                val weatherAlertSource = c.pushSourceProvider.get() as WeatherAlertSource
                val rainPush = RainPushTask()
                val forecastNoticeRule = ForecastNoticeRule(c.weatherRepositoryProvider.get() as WeatherRepository)
                // Four WeatherAlertRule instances differ only by their argument (2, 3, 0 and 1),
                // and each goes to a different constructor position.
                val changeBar = WeatherAlertRule(2)
                val sunriseBar = WeatherChangeCheck()
                val sunsetBar = AirContaminationRule()
                val weatherChange = SunriseNoticeBar()
                val dawnAlert = SunsetAlertCheck()
                val hazardAlert = WeatherAlertRule(3)
                val hazardCities = WindSpeedCondition()
                val hazardEnabled = WeatherAlertRule(0)
                val rainChange = WeatherAlertRule(1)
                val rainAlert = ThresholdAlertCheck()
                val chartTask = WeatherTypeCondition()
                val cityRepository = c.cityRepositoryProvider.get() as CityRepository
                val weatherRepo = c.weatherRepositoryProvider.get() as WeatherRepository
                val weatherNotifier = WeatherNotifier(cityRepository, weatherRepo)
                // accountRepositoryProvider (26) yields PageRepository and
                // subscriptionRepositoryProvider (29) yields AirQualityRepository. Each is wrapped
                // in its own HazardAlertCheck.
                val pageRepository = c.accountRepositoryProvider.get() as PageRepository
                val pageHazardCheck = HazardAlertCheck(pageRepository)
                val airQualityRepository = c.subscriptionRepositoryProvider.get() as AirQualityRepository
                val airQualityHazardCheck = HazardAlertCheck(airQualityRepository)
                val reportRepo = RainChartBitmapTask()
                NotifyManager(
                    weatherNoticeBar, noCityCondition, locationFailCondition, alertConfig, weatherAlertSource, rainPush,
                    forecastNoticeRule, changeBar, sunriseBar, sunsetBar, weatherChange,
                    dawnAlert, hazardAlert, hazardCities, hazardEnabled, rainChange, rainAlert, chartTask,
                    weatherNotifier, pageHazardCheck, airQualityHazardCheck, reportRepo
                )
            }
            18 -> {
                WeatherNoticeBar()
            }
            19 -> {
                NoCityCondition()
            }
            20 -> {
                LocationFailCondition()
            }
            // Id 21 fills AlertConfig by property assignment after construction, with
            // AirRepository from id 22 and WeatherRepository from id 12. Id 25 repeats this on a
            // WeatherAlertSource, which its declared type shows is an AlertConfig.
            21 -> {
                val alertConfig = AlertConfig()
                alertConfig.airRepository = c.pushRepositoryProvider.get() as AirRepository
                alertConfig.weatherRepository = c.weatherRepositoryProvider.get() as WeatherRepository
                alertConfig
            }
            // Id 22 builds AirRepository from ApiServiceHolder (23) and ForecastConverter (24),
            // the latter holding the Room database.
            22 -> {
                val dispatchers = CompatHelper(5)
                val apiServiceHolder = c.forecastApiProvider.get() as ApiServiceHolder
                val forecast2 = c.forecastDaoProvider.get() as ForecastConverter
                AirRepository(dispatchers, apiServiceHolder, forecast2)
            }
            23 -> {
                val apiService = c.apiServiceProvider.get() as ApiService
                ApiServiceHolder(apiService)
            }
            24 -> {
                val appDatabase = c.appDatabaseProvider.get() as AppDatabase
                ForecastConverter(appDatabase)
            }
            25 -> {
                val weatherAlertSource: AlertConfig = WeatherAlertSource()
                weatherAlertSource.airRepository = c.pushRepositoryProvider.get() as AirRepository
                weatherAlertSource.weatherRepository = c.weatherRepositoryProvider.get() as WeatherRepository
                weatherAlertSource
            }
            // Id 26 builds PageRepository from AirRemote (27) and DispatcherHolder (28).
            26 -> {
                val dispatchers = CompatHelper(5)
                val airRemote = c.accountApiProvider.get() as AirRemote
                val forecast2 = c.accountDaoProvider.get() as DispatcherHolder
                PageRepository(dispatchers, airRemote, forecast2)
            }
            27 -> {
                val apiService = c.apiServiceProvider.get() as ApiService
                AirRemote(apiService)
            }
            28 -> {
                val dispatchers = CompatHelper(5)
                DispatcherHolder(dispatchers)
            }
            // Id 29 builds AirQualityRepository from AirQualityRemote (30) and RepositoryHolder
            // (31), the latter holding the Room database.
            29 -> {
                val dispatchers = CompatHelper(5)
                val subscriptionRemote = c.subscriptionApiProvider.get() as AirQualityRemote
                val accountActionRepository = c.subscriptionDaoProvider.get() as RepositoryHolder
                AirQualityRepository(dispatchers, subscriptionRemote, accountActionRepository)
            }
            30 -> {
                val apiService = c.apiServiceProvider.get() as ApiService
                AirQualityRemote(apiService)
            }
            31 -> {
                val dispatchers = CompatHelper(5)
                val appDatabase = c.appDatabaseProvider.get() as AppDatabase
                RepositoryHolder(dispatchers, appDatabase)
            }
            32 -> {
                PushConditionChecker()
            }
            // Id 33 reads the context and the PushScheduler (id 0) twice each, once for NotifyJob
            // and once for SyraNixWorker, and each context read is checked separately.
            // StartupSyncJob is built twice, with 0 and with 1, and both go to TaskScheduler along
            // with a fresh background scope.
            33 -> {
                val backgroundScope = c.backgroundScope()
                val context = c.contextHolder.context
                Preconditions.checkNotNullFromProvides(context)
                val alertMgr = c.weatherFactory.get() as PushScheduler
                val notifyJob = NotifyJob(context, alertMgr)
                val startupJob = StartupSyncJob(0)
                val context2 = c.contextHolder.context
                Preconditions.checkNotNullFromProvides(context2)
                val pushNotificationManager = c.weatherFactory.get() as PushScheduler
                val cityRepository = c.cityRepositoryProvider.get() as CityRepository
                val repository = c.weatherRepositoryProvider.get() as WeatherRepository
                val pageRepository = c.accountRepositoryProvider.get() as PageRepository
                val widgetRefresher = c.weatherCacheProvider.get() as WidgetRefresher
                // SyraNixWorker also needs WidgetRefresher from id 34, which takes yet another
                // background scope of its own.
                val widgetWorker = SyraNixWorker(
                    context2, pushNotificationManager, cityRepository, repository, pageRepository, widgetRefresher
                )
                val appRepository = c.appRepositoryProvider.get() as VendorAppSync
                val updateJob = AppRefreshJob(appRepository)
                val themeJob = StartupSyncJob(1)
                TaskScheduler(backgroundScope, notifyJob, startupJob, widgetWorker, updateJob, themeJob)
            }
            34 -> {
                val backgroundScope = c.backgroundScope()
                val appRepository = c.appRepositoryProvider.get() as VendorAppSync
                val cityRepo = c.cityRepositoryProvider.get() as CityRepository
                val weatherRepository = c.weatherRepositoryProvider.get() as WeatherRepository
                WidgetRefresher(backgroundScope, appRepository, cityRepo, weatherRepository)
            }
            // Id 35 wraps the AccountSyncer from id 7 in AccountSettings.
            35 -> {
                val accountRepo = c.authProvider.get() as AccountSyncer
                AccountSettings(accountRepo)
            }
            else -> throw AssertionError(providerId)
        }
    }
}
