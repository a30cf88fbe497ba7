/*
 * Singleton of mostly independent helpers. The ad helpers work together: addCachedAds fills and
 * enables a BidWaterfall, and loadAds then sends one request per ad through requestIfNotLoaded,
 * which skips ads already loaded for the waterfall's placement, and waits on the waterfall's
 * latch. createWorkManagerRuntime builds a Room-backed WorkDatabase and wires it, with trackers, a
 * Processor and two schedulers, into a WorkManagerImpl. The rest are standalone conversions and
 * utilities. Shared state is limited to the two volatile fields, the AdConfigCache flag and the
 * waterfall objects callers pass in.
 */
package app.work

import F.Trackers
import F2.CrashGuard
import F6.ContextElement
import I4.DisplayRule
import L0.Clock
import L0.Configuration
import L0.ListFactory
import N0.CompositeScheduler
import P0.BackgroundScheduler
import U0.ProxyCallback
import U0.WorkTaskExecutor
import U3.RecordSet
import V0.BucketKey
import V2.BidWaterfall
import V2.DeviceTier
import V2.LoadedAd
import V2.MmkvStore
import V2.SortKeyComparator
import W6.SerialDescriptor
import W6.SerialDescriptorWrapper
import Y2.AdInfo2
import Y2.OmResult
import Y6.DescriptorHolder
import app.ads.listener.DelegatingBridge
import app.ads.listener.ListenerAdapter
import app.tracking2.AdConfigCache
import n4.AdLoad
import q0.RoomBuilder
import r6.AlertTypeList
import graphics.compat.BlendModeCompat
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemjob.SystemJobService
import com.google.android.gms.tasks.Task
import com.weather.forecast.dailyalert.R
import java.io.Closeable
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

object WorkHelpers {
    const val version = 0

    @Volatile
    var primaryFactory: ListenerAdapter? = null

    @Volatile
    var secondaryFactory: DelegatingBridge? = null

    /**
     * Makes sure location is a directory and returns the child named extension inside it. A plain
     * file already at location is deleted first, because mkdirs cannot create a directory over an
     * existing file.
     */
    fun getFile(location: String, extension: String): File {
        var location2 = location
        val file: File = File(
            location2
        )
        if (file.isFile()) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        location2 = extension
        return File(file, location2)
    }

    /**
     * Same directory preparation as getFile, but the returned child gets ".temp" appended, e.g.
     * ("/cache/x", "img") gives /cache/x/img.temp.
     */
    fun getTempFile(location: String, extension: String): File {
        val path: File = File(location)
        if (path.isFile()) {
            path.delete()
        }
        if (!path.exists()) {
            path.mkdirs()
        }
        return File(path, "${extension}.temp")
    }


    /**
     * Does nothing unless addCachedAds or other code has enabled the waterfall. Either branch
     * blocks on the latch until it reaches zero, and this method never counts it down itself.
     */
    suspend fun loadAds(waterfall: BidWaterfall) {
        if (!waterfall.enabled) {
            return
        }
        val ads = waterfall.ads
        // On low-end devices each ad gets a fresh one-count latch, so the next request starts only
        // after the previous one releases it.
        if (DeviceTier.isLowEnd()) {
            // One ad at a time: wait for each request before starting the next
            for (ad in ads) {
                waterfall.latch = CountDownLatch(1)
                if (!requestIfNotLoaded(waterfall, ad)) {
                    waterfall.onAdSkipped()
                }
                try {
                    waterfall.latch?.await()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            return
        }
        // Otherwise a single latch sized to the ad count is shared, requests start one second
        // apart, and the wait covers all of them. For example, three ads take about three seconds
        // to start before the await begins.
        waterfall.latch = CountDownLatch(ads.size)
        for (ad in ads) {
            if (!requestIfNotLoaded(waterfall, ad)) {
                waterfall.onAdSkipped()
            }
            delay(1000L)
        }
        try {
            waterfall.latch?.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }


    /**
     * The result of checking MMKV key "data3" for "applovin_int" is cached in
     * AdConfigCache.applovinEnabled, so the store is read only while that flag is still null. When
     * the check fails, the waterfall is disabled and list is ignored.
     */
    fun addCachedAds(waterfall: BidWaterfall, list: ArrayList<AdInfo2>) {
        val a2: Boolean
        val cached = AdConfigCache.applovinEnabled
        if (cached == null) {
            val adNetworkName: String = MmkvStore.getString("data3") ?: ""
            val contains = adNetworkName.contains("applovin_int", false)
            AdConfigCache.applovinEnabled = contains
            a2 = contains
        } else {
            a2 = cached
        }

        if (a2) {
            val adList = waterfall.ads
            val sortedCachedList = ListFactory.create(adList)
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val ad: AdInfo2 = iterator.next()
                // Only entries of type 20 from the incoming list are taken.
                if (ad.type == 20) {
                    sortedCachedList.add(ad)
                }
            }
            adList.addAll(sortedCachedList)
            val adList2 = waterfall.ads
            if (adList2.size > 1) {
                // Sorting is skipped for zero or one entry. The waterfall is enabled exactly when
                // it ends up with at least one ad.
                adList2.sortWith(SortKeyComparator(8))
            }
            waterfall.enabled = !adList2.isEmpty()
        } else {
            waterfall.enabled = false
        }
    }

    /**
     * Returns false without requesting when an ad with the same id is already loaded for the
     * waterfall's placement. Otherwise it requests that single ad and returns true. The scan is
     * linear in the number of loaded ads.
     */
    fun requestIfNotLoaded(
        waterfall: BidWaterfall,
        adItem: AdInfo2
    ): Boolean {
        val it = waterfall.adCache.loadedAds(waterfall.placement).iterator()
        while (it.hasNext()) {
            if ((it.next() as LoadedAd).adInfo.id == adItem.id) {
                return false
            }
        }
        val bidList = ArrayList<AdInfo2>()
        bidList.add(adItem)
        waterfall.requestAds(bidList)
        return true
    }

    /**
     * Bridges a Play services Task to a suspend call. An already complete task is resolved
     * synchronously. The exception is checked before cancellation, so a failed task always throws
     * its own exception.
     */
    suspend fun <T> awaitTask(task: Task<T>): T {
        if (task.isComplete) {
            val taskException: Exception? = task.exception
            if (taskException != null) {
                throw taskException
            } else if (task.isCanceled) {
                throw CancellationException("Task $task was cancelled normally.")
            } else {
                return task.result
            }
        } else {
            // The listener runs on an executor that calls run() directly, so the continuation
            // resumes on whichever thread completes the task. A cancelled task cancels the
            // continuation, which the caller sees as a CancellationException.
            return suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener(Executor { it.run() }) { completed ->
                    val exception = completed.exception
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else if (completed.isCanceled) {
                        continuation.cancel()
                    } else {
                        continuation.resume(completed.result)
                    }
                }
            }
        }
    }

    /**
     * Closing with a pending cause attaches any close failure to that cause as suppressed, so the
     * original error is not masked. With no cause, a close failure propagates. A null closeable is
     * ignored.
     */
    fun closeWithSuppressed(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (th: Throwable) {
                    cause.addSuppressed(th)
                }
            }
        }
    }

    /**
     * Builds the WorkManager runtime. The workmanager_test_configuration boolean resource picks
     * the database setup, and every component shares one WorkTaskExecutor.
     */
    fun createWorkManagerRuntime(context: Context, configuration: Configuration): WorkManagerImpl {
        val appExecutor = configuration.executor
        val workExecutor = WorkTaskExecutor(appExecutor)
        var appContext = context.applicationContext
        val executor = workExecutor.serialTaskExecutor
        val isTestConfig = context.resources.getBoolean(R.bool.workmanager_test_configuration)
        val clock = configuration.clock
        val roomBuilder: RoomBuilder<WorkDatabase>
        // A null name gives Room an in-memory database, and main-thread queries are allowed only
        // in this test setup.
        if (isTestConfig) {
            roomBuilder = RoomBuilder(appContext, WorkDatabase::class.java, (null as String?))
            roomBuilder.allowMainThreadQueries = true
        } else {
            // Otherwise a file database named "androidx.work.workdb" is opened through
            // OpenHelperFactory.
            roomBuilder = com.bumptech.glide.d_2.d(
                appContext,
                WorkDatabase::class.java,
                "androidx.work.workdb"
            )
            roomBuilder.openHelperFactory = OpenHelperFactory(appContext)
        }
        // Queries run on the serial task executor, so database work is ordered with other work
        // tasks.
        roomBuilder.queryExecutor = executor
        roomBuilder.callbacks.add(WorkDatabaseCallback(clock))
        // Room applies these migrations by their from/to versions when opening an older database,
        // not in the order they are added.
        roomBuilder.addMigrations(Migrations.MIGRATION_1_2)
        roomBuilder.addMigrations(MigrationStep(appContext, 2, 3))
        roomBuilder.addMigrations(Migrations.MIGRATION_3_4)
        roomBuilder.addMigrations(Migrations.MIGRATION_4_5)
        roomBuilder.addMigrations(MigrationStep(appContext, 5, 6))
        roomBuilder.addMigrations(Migrations.MIGRATION_6_7)
        roomBuilder.addMigrations(Migrations.MIGRATION_7_8)
        roomBuilder.addMigrations(Migrations.MIGRATION_8_9)
        roomBuilder.addMigrations(MigrationStep(appContext))
        roomBuilder.addMigrations(MigrationStep(appContext, 10, 11))
        roomBuilder.addMigrations(Migrations.MIGRATION_11_12)
        roomBuilder.addMigrations(Migrations.MIGRATION_12_13)
        roomBuilder.addMigrations(Migrations.MIGRATION_15_16)
        roomBuilder.addMigrations(Migrations.MIGRATION_16_17)
        roomBuilder.addMigrations(MigrationStep(appContext, 21, 22))
        roomBuilder.exportSchema = false
        // Multi-instance invalidation lets other processes opening the same database see table
        // changes.
        roomBuilder.enableMultiInstanceInvalidation = true
        val workDatabase = roomBuilder.build() as WorkDatabase
        appContext = context.applicationContext
        val trackers: Trackers = Trackers(appContext, workExecutor)
        val processor =
            Processor(context.applicationContext, configuration, workExecutor, workDatabase)
        val backgroundScheduler =
            BackgroundScheduler(context, workDatabase, configuration)
        // SystemJobService is enabled as a component before the schedulers that may rely on it are
        // created.
        BucketKey.setComponentEnabled(context, SystemJobService::class.java, true)
        Clock.logger()
        val schedulers = listOf(
            backgroundScheduler,
            CompositeScheduler(
                context,
                configuration,
                trackers,
                processor,
                ProxyCallback(processor, workExecutor),
                workExecutor
            )
        )
        val context3 = context.applicationContext
        return WorkManagerImpl(
            context3, configuration, workExecutor,
            workDatabase, schedulers, processor, trackers
        )
    }

    fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): AlertTypeList<E> = AlertTypeList(entries)

    /**
     * Groups AdLoad items by priority in order of first appearance and yields one DisplayRule per
     * priority with the group's count and summed price. For example, priorities 1, 2, 1 with
     * prices 3, 4, 5 give (1, 2, 8) and (2, 1, 4).
     */
    fun groupByPriority(records: RecordSet): ArrayList<DisplayRule> = (records.items as Iterable<AdLoad>)
        .groupBy { it.priority }
        .let { groups ->
            groups.mapTo(ArrayList(groups.size)) { (priority, adsInGroup) ->
                DisplayRule(priority, adsInGroup.size, adsInGroup.sumOf { it.price })
            }
        }

    /**
     * Recursively unwraps DescriptorHolder layers until a SerialDescriptorWrapper is found and
     * returns its capturedClass. Any other descriptor type ends the search with null.
     */
    fun unwrapCoroutineContext(serialDescriptor: SerialDescriptor): ContextElement? {
        if (serialDescriptor is SerialDescriptorWrapper) {
            return serialDescriptor.capturedClass
        }
        if (serialDescriptor is DescriptorHolder) {
            return unwrapCoroutineContext(serialDescriptor.original)
        }
        return null
    }

    fun isOmSuccess(h1: OmResult) = h1 == OmResult.OM_SUCCESS


    /**
     * Maps by the enum's ordinal, so the result depends on BlendModeCompat's declaration order.
     * Ordinals 0 to 17 have a PorterDuff counterpart, and any other ordinal returns null.
     */
    fun toPorterDuffMode(i: BlendModeCompat): PorterDuff.Mode? {
        when (i.ordinal) {
            0 -> {
                return PorterDuff.Mode.CLEAR
            }
            1 -> {
                return PorterDuff.Mode.SRC
            }
            2 -> {
                return PorterDuff.Mode.DST
            }
            3 -> {
                return PorterDuff.Mode.SRC_OVER
            }
            4 -> {
                return PorterDuff.Mode.DST_OVER
            }
            5 -> {
                return PorterDuff.Mode.SRC_IN
            }
            6 -> {
                return PorterDuff.Mode.DST_IN
            }
            7 -> {
                return PorterDuff.Mode.SRC_OUT
            }
            8 -> {
                return PorterDuff.Mode.DST_OUT
            }
            9 -> {
                return PorterDuff.Mode.SRC_ATOP
            }
            10 -> {
                return PorterDuff.Mode.DST_ATOP
            }
            11 -> {
                return PorterDuff.Mode.XOR
            }
            12 -> {
                return PorterDuff.Mode.ADD
            }
            13 -> {
                return PorterDuff.Mode.MULTIPLY
            }
            14 -> {
                return PorterDuff.Mode.SCREEN
            }
            15 -> {
                return PorterDuff.Mode.OVERLAY
            }
            16 -> {
                return PorterDuff.Mode.DARKEN
            }
            17 -> {
                return PorterDuff.Mode.LIGHTEN
            }
            else -> return null
        }
    }


    fun walkToRootView(editorInfo: EditorInfo, inputConnection: InputConnection?, view: TextView) {
        if (inputConnection != null && editorInfo.hintText == null) {
            var parentView = view.parent
            while (parentView is View) {
                parentView = parentView.parent
            }
        }
    }


    /**
     * Does nothing while CrashGuard reports com.facebook.appevents.t_2 as crashing. Every
     * throwable is routed to CrashGuard.handle instead of propagating.
     */
    fun setInternalUserData(ud: HashMap<String, String>) {
        if (CrashGuard.isCrashing(com.facebook.appevents.t_2::class.java)) {
            return
        }
        try {
            // When the flag t_2.c reads false, t_2.b() runs before the map t_2.e is read.
            if (!com.facebook.appevents.t_2.c.get()) {
                com.facebook.appevents.t_2.b()
            }
            val userDataMap = com.facebook.appevents.t_2.e
            for ((key, value) in ud.entries) {
                // Trim whitespace and control characters from both ends
                var length: Int = value.length - 1
                var start: Int = 0
                var startFound: Boolean = false
                // Equivalent to trimming every character at or below a space from both ends. For
                // example, "  ab " ends with start 2 and length 3, so the substring is "ab".
                while (start <= length) {
                    val isBlank = value[if (!startFound) start else length] <= ' '
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true
                        } else {
                            start += 1
                        }
                    } else {
                        if (!isBlank) {
                            break
                        }
                        length -= 1
                    }
                }
                // The trimmed value is passed through t_2.c with its key and then J_2.N, and the
                // result is what gets stored and compared.
                val hashedValue = com.facebook.internal.J_2.N(
                    com.facebook.appevents.t_2.c(key, value.subSequence(start, length + 1).toString())
                )
                // A key holds a comma-separated list of stored results. Finding the new result
                // already in it returns from the whole method, so later entries are not processed
                // and nothing is sent.
                if (userDataMap.containsKey(key)) {
                    val pairs: Array<String>
                    val existing = userDataMap[key]
                    if (existing == null) {
                        pairs = arrayOf()
                    } else {
                        pairs = Regex(",").split(existing).toTypedArray()
                    }
                    val hashSet = mutableSetOf(*pairs)
                    if (hashSet.contains(hashedValue)) {
                        return
                    }
                    val sb = StringBuilder()
                    if (pairs.size == 0) {
                        sb.append(hashedValue)
                    } else if (pairs.size >= 5) {
                        // Keep at most five values: drop the oldest one
                        for (i in 1 until 5) {
                            sb.append(pairs[i])
                            sb.append(",")
                        }
                        sb.append(hashedValue)
                        hashSet.remove(pairs[0])
                    } else {
                        sb.append(existing)
                        sb.append(",")
                        sb.append(hashedValue)
                    }
                    userDataMap.put(key, sb.toString())
                } else {
                    userDataMap.put(key, hashedValue)
                }
            }
            // The whole map, not just the changed keys, is serialised by J_2.G and handed to the
            // executor from com.facebook.u_2.c() through s_2.
            val json = com.facebook.internal.J_2.G(userDataMap)
            if (CrashGuard.isCrashing(com.facebook.appevents.t_2)) {
                return
            }
            try {
                com.facebook.u_2.c().execute(com.facebook.appevents.s_2(json, 0))
            } catch (th: Throwable) {
                CrashGuard.handle(com.facebook.appevents.t_2, th)
            }
        } catch (th3: Throwable) {
            CrashGuard.handle(com.facebook.appevents.t_2::class.java, th3)
        }
    }

    /**
     * Width and height default to the intrinsic size. A drawable without one reports -1, and
     * Bitmap.createBitmap rejects non-positive sizes with an IllegalArgumentException.
     */
    fun drawableToBitmap(
        drawable: Drawable,
        width: Int = drawable.intrinsicWidth,
        height: Int = drawable.intrinsicHeight
    ): Bitmap = when (drawable) {
        is BitmapDrawable -> drawable.bitmap?.let {
            // The drawable's own bitmap is returned without copying when the size already matches.
            // Otherwise a filtered, scaled copy is made. A null bitmap throws.
            if (width == it.width && height == it.height) it
            else Bitmap.createScaledBitmap(it, width, height, true)
        } ?: throw IllegalArgumentException("bitmap is null")

        else -> {
            // getBounds returns the drawable's live Rect, which setBounds overwrites, so the four
            // edges are copied first and restored after drawing. This leaves the drawable's layout
            // unchanged.
            val oldBounds = drawable.bounds
            val left = oldBounds.left
            val top = oldBounds.top
            val right = oldBounds.right
            val bottom = oldBounds.bottom
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(bitmap))
            drawable.setBounds(
                left,
                top,
                right,
                bottom
            )
            bitmap
        }
    }
}
