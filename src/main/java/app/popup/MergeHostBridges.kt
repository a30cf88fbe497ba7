package app.popup

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.model.WorkSpecDao
import app.ads5.ResumeCallback
import app.airquality.BaseMapActivity
import app.alert.PushType
import app.alert2.FullScreenPermissionObserver
import app.dialog.FullPermissionDialog
import app.ui.base.devPush
import app.util.LibraryInternals
import app.weather.daily.ForecastViewModel
import com.google.android.gms.maps.GoogleMap
import com.lorlerio.dailyalert.ui.push.DevActivity
import com.lorlerio.dailyalert.ui.weather.daily.WeatherDailyActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/*
 * Names the merge hosts (ActionHandler, LazyComponentFactory) read on app classes that call the
 * same thing differently. The observer keeps its callback and dialog private; they are reached by
 * their field names until the owner exposes them.
 */

/** The block ActionHandler kind 2 launches: sends the chosen dev push. */
internal fun DevPushContinuation(dev: DevActivity, push: PushType, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { dev.devPush(push) }

internal val BaseMapActivity.googleMap: GoogleMap? get() = map

/** The activity's own view model: the store and key `by viewModels()` uses. */
internal val WeatherDailyActivity.viewModel: Lazy<ForecastViewModel>
    get() = lazyOf(ViewModelProvider(this)[ForecastViewModel::class.java])

internal var FullScreenPermissionObserver.resultCallback: ResumeCallback?
    get() = LibraryInternals.get(this, "callback") as ResumeCallback?
    set(value) = LibraryInternals.set(this, "callback", value)

internal val FullScreenPermissionObserver.callback: ResumeCallback? get() = resultCallback

internal val FullScreenPermissionObserver.dialog: FullPermissionDialog?
    get() = LibraryInternals.get(this, "dialog") as FullPermissionDialog?

/** kotlinx.serialization's buildSerialDescriptor, with the builder given as a merge-host lambda. */
internal object DescriptorFactory {
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun buildDescriptor(name: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: Any): SerialDescriptor =
        @Suppress("UNCHECKED_CAST") buildSerialDescriptor(name, kind, *typeParameters) { (builder as (Any?) -> Any?)(this) }
}

/** The library's internal `SerialDescriptor.withContext(kClass)`. */
internal fun ContextualDescriptor(descriptor: SerialDescriptor, kClass: KClass<*>): SerialDescriptor =
    LibraryInternals.call(Class.forName("kotlinx.serialization.descriptors.ContextAwareKt"), "withContext", descriptor, kClass) as SerialDescriptor

// FrameworkSQLiteOpenHelper keeps its constructor arguments private.
internal val SupportSQLiteOpenHelper.name: String? get() = LibraryInternals.get(this, "name") as String?
internal val SupportSQLiteOpenHelper.context: Context get() = LibraryInternals.get(this, "context") as Context
internal val SupportSQLiteOpenHelper.callback: SupportSQLiteOpenHelper.Callback
    get() = LibraryInternals.get(this, "callback") as SupportSQLiteOpenHelper.Callback
internal val SupportSQLiteOpenHelper.useNoBackupDirectory: Boolean get() = LibraryInternals.get(this, "useNoBackupDirectory") as Boolean
internal val SupportSQLiteOpenHelper.allowDataLossOnRecovery: Boolean get() = LibraryInternals.get(this, "allowDataLossOnRecovery") as Boolean
internal val SupportSQLiteOpenHelper.writeAheadLoggingEnabled: Boolean get() = LibraryInternals.get(this, "writeAheadLoggingEnabled") as Boolean

private const val FRAMEWORK_HELPER = "androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper"

/** FrameworkSQLiteOpenHelper.DBRefHolder with no database yet (the kind is unused). */
internal fun DatabaseRefHolder(kind: Int): Any =
    Class.forName("$FRAMEWORK_HELPER\$DBRefHolder").declaredConstructors.first().apply { isAccessible = true }.newInstance(null)

/** FrameworkSQLiteOpenHelper.OpenHelper(context, name, dbRef, callback, allowDataLossOnRecovery). */
internal fun SqliteOpenHelperImpl(context: Context, name: String?, dbRef: Any, callback: SupportSQLiteOpenHelper.Callback, allowDataLoss: Boolean): SQLiteOpenHelper =
    Class.forName("$FRAMEWORK_HELPER\$OpenHelper").declaredConstructors.first { it.parameterTypes.size == 5 }
        .apply { isAccessible = true }.newInstance(context, name, dbRef, callback, allowDataLoss) as SQLiteOpenHelper

internal val WorkManagerImpl.context: Context get() = applicationContext

/** WorkManager's JobScheduler for its own namespace (API 34+). */
internal object JobSchedulerProvider {
    fun forContext(context: Context): JobScheduler =
        LibraryInternals.call(Class.forName("androidx.work.impl.background.systemjob.JobSchedulerExtKt"), "getWmJobScheduler", context) as JobScheduler
}

/** SystemJobScheduler's package-private job helpers. */
internal object JobSchedulerHelper {
    @Suppress("UNCHECKED_CAST")
    fun getPendingJobs(context: Context, scheduler: JobScheduler): List<JobInfo>? =
        LibraryInternals.call(SystemJobScheduler::class.java, "getPendingJobs", context, scheduler) as List<JobInfo>?
    fun cancelJob(scheduler: JobScheduler, id: Int) { LibraryInternals.call(SystemJobScheduler::class.java, "cancelJobById", scheduler, id) }
}

/** The work spec DAO and the generated DAO's database and resetScheduledState statement. */
internal fun WorkDatabase.D(): WorkSpecDao = workSpecDao()
internal val WorkSpecDao.database: RoomDatabase get() = LibraryInternals.get(this, "__db") as RoomDatabase
internal val WorkSpecDao.updateStatement: SharedSQLiteStatement
    get() = LibraryInternals.get(this, "__preparedStmtOfResetScheduledState") as SharedSQLiteStatement

/** The text of a loaded native creative that kind 12 counts against the keyword policy: its call to action, as the other load handlers count. */
internal val app.ads5.AdInfo.unitId: String? get() = callToAction

/** Kind 12: the widget's view binding, created on first read (WeatherTopWidget keeps its lazy private). */
internal fun app.weather.widget.WeatherTopWidget.bindViews(): Any? = (LibraryInternals.get(this, "binding\$delegate") as Lazy<*>).value
