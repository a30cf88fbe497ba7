/*
 * Maps an integer kind to one of many unrelated deferred actions on a single target object. These
 * include inflating and checking popup view bindings, building adapters, popups and an animator,
 * creating a SQLite open helper, detaching view listeners and rescheduling WorkManager jobs. Other
 * kinds build serialization descriptors and clear ad caches. Every branch casts target to the type
 * its kind expects, so a mismatched pair throws ClassCastException, and nothing is cached, so each
 * invoke repeats the work. Side-effect kinds return Unit, and any kind outside 0 to 28 reaches the
 * final branch.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
package app.popup

import android.animation.ValueAnimator
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import app.ads5.BannerAdAdapter2
import app.ads5.InterstitialAdHolder
import app.ads5.NativeAdAdapter
import app.ads5.RewardVideoAdapter2
import app.ads5.SplashAdController
import app.ads5.TradPlusBannerAdapter
import app.ads6.AdUtils
import app.adapters.HourlyWeatherAdapter
import app.airquality.PositionAdjustAdapter
import app.airquality.PositionClickHandler
import app.alert2.FullScreenPermissionObserver
import app.base.BaseViewModel
import app.binding.PopupActionsBinding
import app.binding.PopupArrowBinding
import app.binding.PopupHelpBinding
import kotlinx.serialization.PolymorphicSerializer
import androidx.sqlite.db.SupportSQLiteOpenHelper as SqliteHelperFactory
import androidx.work.impl.WorkManagerImpl as WorkRuntime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor as BuiltDescriptor
import app.util.LibraryInternals
import kotlinx.serialization.descriptors.PolymorphicKind as PolymorphicDescriptorKind
import kotlinx.serialization.descriptors.StructureKind as StructureDescriptorKind
import kotlinx.serialization.descriptors.SerialDescriptor as TypeDescriptor
import androidx.work.impl.WorkContinuationImpl as WorkChain
import androidx.work.impl.utils.EnqueueRunnable as WorkChainRunner
import androidx.work.impl.WorkDatabase
import app.reflect.ReflectedType
import kotlinx.serialization.KSerializer as ObjectInstanceSerializer
import kotlinx.serialization.PolymorphicSerializer as PolymorphicTypeSerializer
import app.tablayout.SlidingTabController
import app.tracking2.AppHelpers
import app.ui.activity.AnimatorUpdateHandler
import app.ui.adapter2.UnitOptionAdapter
import app.weather.AlarmClickHandler
import app.weather.alert.AdComponent
import app.weather.widget.RiseSetAnimatorListener
import app.weather.widget.RiseSetWidget
import app.weather.widget.WeatherTopWidget
import androidx.work.impl.Schedulers as WorkSchedulers
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ui.position.PositionAdjustActivity
import com.lorlerio.dailyalert.ui.weather.alarm.WeatherAlarmActivity
import com.lorlerio.dailyalert.ui.weather.hourly.WeatherHourlyActivity
import com.lorlerio.dailyalert.widgets.tablayout.SlidingTabLayout
import java.io.File

/**
 * Shared lazy initializer for several classes; [kind] selects which value is created
 * for [target].
 */
class LazyComponentFactory(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {

    /**
     * The caller must cast the returned Any? to what its kind produces: a binding, adapter, popup,
     * helper, animator, descriptor, bundle, String, hash result or Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val owner = target as WeatherAssistantPopup
                val view = LayoutInflater.from(owner.context).inflate(R.layout.pop_help, null, false)
                // missingId is advanced before each lookup, so the exception below names the first
                // required view that was absent. For example, if tv_location_inaccurate exists but
                // tv_weather_inaccurate does not, the message names tv_weather_inaccurate.
                var missingId = R.id.tv_location_inaccurate
                val tvLocationInaccurate = ViewBindings.findChildViewById<View>(view, R.id.tv_location_inaccurate) as AppCompatTextView?
                if (tvLocationInaccurate != null) {
                    missingId = R.id.tv_weather_inaccurate
                    val tvWeatherInaccurate = ViewBindings.findChildViewById<View>(view, R.id.tv_weather_inaccurate) as AppCompatTextView?
                    if (tvWeatherInaccurate != null) {
                        // The root is cast to FrameLayout, so pop_help must have a FrameLayout
                        // root or this throws ClassCastException.
                        val binding = PopupHelpBinding(view as FrameLayout, tvLocationInaccurate, tvWeatherInaccurate)
                        return binding
                    }
                }
                // getResourceName turns the numeric id into its package:type/entry name, so the
                // message is readable.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val owner = target as ArrowPopupWindow
                // This uses the same checked lookup as kind 0 for a CardView and an arrow image,
                // and the root must be a ConstraintLayout.
                val view = LayoutInflater.from(owner.context).inflate(R.layout.pop_location_tip, null, false)
                var missingId = R.id.cv
                val cv = ViewBindings.findChildViewById<View>(view, R.id.cv) as CardView?
                if (cv != null) {
                    missingId = R.id.iv_arrow
                    val ivArrow = ViewBindings.findChildViewById<View>(view, R.id.iv_arrow) as AppCompatImageView?
                    if (ivArrow != null) {
                        val binding = PopupArrowBinding(view as ConstraintLayout, cv, ivArrow)
                        return binding
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                val owner = target as LanguagePopupWindow
                // Clicks in the adapter are routed through an ActionHandler bound to the owning
                // popup with selector 0.
                val adapter =
                    UnitOptionAdapter(ActionHandler(owner, 0)::invoke)
                return adapter
            }
            3 -> {
                val owner = target as ArrowPopupWindow
                // Both ll_unit_c and ll_unit_f must exist in pop_temp_unit, and its root must be a
                // LinearLayout, or this branch throws.
                val view = LayoutInflater.from(owner.context).inflate(R.layout.pop_temp_unit, null, false)
                var missingId = R.id.ll_unit_c
                val llUnitC = ViewBindings.findChildViewById<View>(view, R.id.ll_unit_c) as LinearLayout?
                if (llUnitC != null) {
                    missingId = R.id.ll_unit_f
                    val llUnitF = ViewBindings.findChildViewById<View>(view, R.id.ll_unit_f) as LinearLayout?
                    if (llUnitF != null) {
                        val binding = PopupActionsBinding(view as LinearLayout, llUnitC, llUnitF)
                        return binding
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            4 -> {
                val owner = target as SqliteHelperFactory
                val helper: SQLiteOpenHelper
                // Only a non-null name with useNoBackupDirectory set is turned into an absolute
                // path. For example, "app.db" becomes noBackupFilesDir/app.db. Otherwise the name
                // is passed on unchanged and may be null.
                if (owner.name != null && owner.useNoBackupDirectory) {
                    val noBackupFilesDir = owner.context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, owner.name).absolutePath
                    helper = SqliteOpenHelperImpl(
                        owner.context,
                        absolutePath,
                        DatabaseRefHolder(1),
                        owner.callback,
                        owner.allowDataLossOnRecovery
                    )
                } else {
                    helper = SqliteOpenHelperImpl(
                        owner.context,
                        owner.name,
                        DatabaseRefHolder(1),
                        owner.callback,
                        owner.allowDataLossOnRecovery
                    )
                }
                // Write-ahead logging is set on the new helper before it is returned, so no caller
                // can open the database through it before this setting is applied.
                helper.setWriteAheadLoggingEnabled(owner.writeAheadLoggingEnabled)
                return helper
            }
            5 -> {
                val owner = target as PositionAdjustActivity
                val adapter =
                    PositionAdjustAdapter(PositionClickHandler(owner, 1))
                return adapter
            }
            // Kinds 6 to 8 each remove one listener from the target view by setting it to null,
            // and return Unit.
            6 -> {
                val view = target as CompoundButton
                view.setOnCheckedChangeListener(null)
                return Unit
            }
            7 -> {
                val view = target as View
                view.setOnClickListener(null)
                return Unit
            }
            8 -> {
                val view = target as SeekBar
                view.setOnSeekBarChangeListener(null)
                return Unit
            }
            9 -> {
                val owner = target as WeatherAlarmActivity
                val popup =
                    LanguagePopupWindow(owner, AlarmClickHandler(owner, 3))
                return popup
            }
            10 -> {
                // The delegate's value must be an HourlyWeatherAdapter, and it becomes the only
                // child of the returned ConcatAdapter.
                val adapter = (target as WeatherHourlyActivity).decorationDelegate.value as HourlyWeatherAdapter
                return ConcatAdapter(adapter)
            }
            11 -> {
                // The animator goes from 0 to 200 over 2500 ms. It is returned unstarted, with the
                // widget's update handler and animator listener already attached.
                val animator = ValueAnimator.ofFloat(0f, 200f)
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.duration = 2500
                val a = target as RiseSetWidget
                animator.addUpdateListener(AnimatorUpdateHandler(a, 1))
                animator.addListener(RiseSetAnimatorListener(a, 0))
                return animator
            }
            12 -> {
                return (target as WeatherTopWidget).bindViews()
            }
            13 -> {
                val owner = target as WorkChain
                // The work continuation is handed to EnqueueRunnable, which enqueues it, and
                // nothing is returned but Unit.
                WorkChainRunner.enqueue(owner)
                return Unit
            }

            14 -> {
                val owner = target as WorkRuntime
                val context = owner.context

                // On API 34 and above, cancelAll is first called on the object that
                // JobSchedulerProvider returns for this context.
                if (Build.VERSION.SDK_INT >= 34) {
                    val notificationManagerCompat = JobSchedulerProvider.forContext(context)
                    notificationManagerCompat.cancelAll()
                }

                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
                // Every pending job the helper reports is then cancelled by its id. A null or
                // empty result skips the loop.
                val pendingJobs = JobSchedulerHelper.getPendingJobs(context, jobScheduler)
                if (pendingJobs != null && pendingJobs.isNotEmpty()) {
                    for (item in pendingJobs) {
                        val jobId = (item as JobInfo).id
                        JobSchedulerHelper.cancelJob(jobScheduler, jobId)
                    }
                }

                val workDatabase = owner.workDatabase
                with(workDatabase.D()) {
                    // The update runs inside an explicit transaction that is marked successful
                    // only if executeUpdateDelete returns normally. The inner finally always ends
                    // the transaction, and the outer finally always returns the statement to its
                    // holder, even when the update throws.
                    database.assertNotSuspendingTransaction()
                    val statementHolder = updateStatement
                    val acquire = statementHolder.acquire()
                    try {
                        database.beginTransaction()
                        try {
                            acquire.executeUpdateDelete()
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        statementHolder.release(acquire)
                    }
                }
                // Once the jobs are cancelled and the update committed, WorkManager's Schedulers
                // rerun scheduling from workDatabase with the runtime's configuration and
                // scheduler list.
                WorkSchedulers.schedule(owner.configuration, workDatabase, owner.schedulers)
                return Unit
            }

            15 -> {
                val owner = target as SlidingTabLayout
                return SlidingTabController(owner)
            }
            16 -> {
                // This builds an OPEN polymorphic descriptor with no type parameters, and
                // ActionHandler selector 11 on the serializer supplies its contents.
                val e = PolymorphicDescriptorKind.OPEN
                val subject = arrayOf<TypeDescriptor>()
                val serializerSubject = target as PolymorphicTypeSerializer<*>
                val createDescriptor = DescriptorFactory.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    e,
                    subject,
                    ActionHandler(serializerSubject, 11)
                )
                // The built descriptor is wrapped together with the serializer's baseClass before
                // it is returned.
                return ContextualDescriptor(createDescriptor, serializerSubject.baseClass)
            }
            17 -> {
                val arrayList = target as ArrayList<*>
                // Only the first element is used. An empty list throws IndexOutOfBoundsException,
                // and a first element that is not a ReflectedType throws ClassCastException.
                val first = arrayList[0] as ReflectedType
                return first.resolve()
            }
            18 -> {
                // Kinds 18 to 24 each tell one ad object to drop its cached entry. Kinds 23 and 24
                // make the same call on RewardVideoAdapter2.
                val owner = target as TradPlusBannerAdapter
                owner.removeCachedBanner()
                return Unit
            }
            19 -> {
                val owner = target as SplashAdController
                owner.clearCachedAd()
                return Unit
            }
            20 -> {
                val owner = target as BannerAdAdapter2
                owner.removeCachedEntry()
                return Unit
            }
            21 -> {
                val owner = target as InterstitialAdHolder
                owner.removeFromCache()
                return Unit
            }
            22 -> {
                val owner = target as NativeAdAdapter
                owner.removeFromCache()
                return Unit
            }
            23 -> {
                val owner = target as RewardVideoAdapter2
                owner.removeFromCache()
                return Unit
            }
            24 -> {
                val owner = target as RewardVideoAdapter2
                owner.removeFromCache()
                return Unit
            }
            25 -> {
                val viewModel = target as BaseViewModel
                val simpleName = viewModel::class.java.getSimpleName()
                // Below API 26, Android log tags are limited to 23 characters. A 30-character
                // class name therefore comes back as its first 23 characters there, and whole on
                // API 26 or later.
                if (simpleName.length <= 23 || Build.VERSION.SDK_INT >= 26) {
                    return simpleName
                }
                return simpleName.take(23)
            }

            26 -> {
                val descriptor = target as BuiltDescriptor
                // The library's internal hashCodeImpl is found and called by reflection. It
                // receives the descriptor and its typeParametersDescriptors field, which is also
                // read reflectively, and its result is returned as is.
                return LibraryInternals.call(Class.forName("kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt"), "hashCodeImpl", descriptor, LibraryInternals.get(descriptor, "typeParametersDescriptors"))
            }

            27 -> {
                val kind = StructureDescriptorKind.OBJECT
                val typeParameters = arrayOf<TypeDescriptor>()
                val handlerObject = target as ObjectInstanceSerializer<*>
                // This builds an OBJECT-kind descriptor named kotlin.Unit with no type parameters,
                // and ActionHandler selector 14 on the serializer supplies its contents.
                val createDescriptor = DescriptorFactory.buildDescriptor(
                    "kotlin.Unit",
                    kind,
                    typeParameters,
                    ActionHandler(handlerObject, 14)
                )

                return createDescriptor
            }

            28 -> {
                val adComponent = target as AdComponent
                // Returns a bundle holding the component's hurricane value under a single fixed
                // key.
                return AdUtils.toBundle("nt3Lwh86sGbkP2A" to adComponent.hurricane)
            }

            else -> {
                // Any kind not matched above, including negative ones, logs the close event and
                // passes false to the observer's callback if one is set.
                AppHelpers.logStatEvent("dw_full_window_close", null)
                val owner = target as FullScreenPermissionObserver
                val callback = owner.callback

                if (callback != null) {
                    callback.invoke(false)
                }

                return Unit
            }
        }
    }
}
