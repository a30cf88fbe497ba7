/*
 * Stores analytics events through a repository and uploads them in batches, with the background
 * work running on one single-thread scheduled executor. reportEvent and sendPing hand events to
 * background tasks. onResult records what was stored and then either flushes at once through
 * tryFlush or arms a delayed retry through schedule. tryFlush takes the busy flag, builds a batch
 * with loadBatch and sends it, and onUploadComplete passes the outcome to a result task or drops
 * the flag. pingTask, lastCode, retryDelay and networkType together describe the one pending
 * scheduled run, and cancelScheduled clears all four of them.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;

import ads.mediator.ContentViewWrapper;

import app.analytics.AnalyticsEvent;
import app.analytics.AppLaunchEvent;
import app.analytics.ConfigEntry;
import app.analytics.EidPingEvent;
import app.analytics.TrackingUtils;

import app.ids.IdProvider;
import app.net.SdkInitCallback;
import app.net.tls.TaggedCallback;
import app.network.PermissionUtils;
import app.alert.DataHolder;
import data.Clock;
import app.util.EventQueue;
import data.KeyValueStore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ReportDispatcher {
    public static final ReportDispatcher instance = new ReportDispatcher();
    /**
     * Futures of pending payload tasks, keyed by event name. sendPing keeps at most one per name,
     * and cancelPending cancels those whose name appears in a batch that is about to be uploaded.
     */
    public final ConcurrentHashMap pendingFutures = new ConcurrentHashMap();
    public int errorCount = 0;
    /**
     * The last non-empty batch built by loadBatch, reused until onResult clears it after new
     * events are stored. It is volatile so a write on one thread is seen by the others.
     */
    public volatile SdkInitCallback cachedBatch = null;
    public boolean missingToken = false;
    public boolean enabled = false;
    /**
     * Held while one upload is in flight. tryFlush takes it with compareAndSet and releases it on
     * each early exit. onUploadComplete releases it when it has no result task to hand the batch
     * to.
     */
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public final EventStore store = new EventStore();
    /**
     * Wall-clock millis of the last flush started from onResult. Event-count-driven flushes are
     * spaced at least 5000 ms apart using this value.
     */
    public long lastFlushTime = 0;
    public Context context = null;
    /**
     * The night-window value the pending run was scheduled for. Together with retryDelay it lets
     * schedule skip a repeat request for the same window.
     */
    public int networkType = 0;
    /**
     * A single worker thread, so submitted and scheduled tasks run one at a time.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public final TaggedCallback taggedCallback = new TaggedCallback(11, (byte) 0);
    /**
     * Delay in ms of the pending scheduled run, or 0 when none is pending. onResult only
     * reschedules when its new delay is shorter than this.
     */
    public int retryDelay = 0;
    /**
     * Code the pending run was scheduled with. The value -108 marks the retry armed by onResult.
     */
    public int lastCode = 0;
    public Future pingTask = null;
    /** Lenient Gson that reads the stored events back, made on the first upload. */
    private static Gson gson;

    /**
     * Arms one flush task after delay ms; a negative delay is treated as 0. A nightWindow of -1
     * means "look it up". A nonzero looked-up window returns early if a run for that window is
     * already pending, and otherwise raises the delay to at least that window's random delay.
     */
    public final void schedule(int delay, int code, int nightWindow) {
        int max = Math.max(0, delay);
        if (nightWindow == -1) {
            nightWindow = TrackingUtils.getNightWindow();
            if (nightWindow != 0) {
                if (this.networkType == nightWindow && this.retryDelay != 0) {
                    return;
                }
                max = Math.max(TrackingUtils.randomDelayMillis(nightWindow), max);
            }
        }
        Future pendingTask = this.pingTask;
        // An earlier or equal pending run makes a new one unnecessary
        if (pendingTask != null && !pendingTask.isDone() && (code > -1 || max >= this.retryDelay && nightWindow == 0)) {
            return;
        }
        ScheduledFlushTask runnable = new ScheduledFlushTask(code, this);
        long delayMs = max;
        // cancelScheduled both cancels the old run and zeroes the bookkeeping, so the three fields
        // are set afresh just below.
        cancelScheduled();
        ScheduledExecutorService scheduledExecutorService = this.executor;
        // A zero delay runs as soon as the worker is free, instead of going through the timer.
        this.pingTask = delayMs == 0L
            ? scheduledExecutorService.submit(runnable)
            : scheduledExecutorService.schedule(runnable, delayMs, TimeUnit.MILLISECONDS);
        this.lastCode = code;
        this.retryDelay = max;
        this.networkType = nightWindow;
    }

    /**
     * A null or empty batch is ignored. For each entry, the payload task queued under its name is
     * removed and cancelled with interruption, since that entry is now being uploaded.
     */
    public final void cancelPending(SdkInitCallback batch) {
        if (SdkInitCallback.isEmpty(batch)) {
            return;
        }
        Iterator<ConfigEntry> it = ((ArrayList<ConfigEntry>) batch.entries).iterator();
        while (it.hasNext()) {
            String eventName = it.next().value;
            if (!TextUtils.isEmpty(eventName)) {
                Future future = (Future) this.pendingFutures.remove(eventName);
                if (future != null) {
                    future.cancel(true);
                }
            }
        }
    }

    /**
     * A non-empty batch goes to an UploadResultTask and busy is left set here. If the batch is
     * empty or the submit throws, busy is cleared so a later tryFlush can start.
     */
    public final void onUploadComplete(SdkInitCallback batch, boolean success, Throwable error) {
        if (!SdkInitCallback.isEmpty(batch)) {
            try {
                this.executor.submit(new UploadResultTask(this, success, batch, error));
                return;
            } catch (Throwable ignored) {
            }
        }
        this.busy.set(false);
    }

    /**
     * A named event is always queued as an EventSendTask.
     */
    public final void reportEvent(String eventName, JsonObject extras, long eventTime, boolean forceImmediate) {
        if (TextUtils.isEmpty(eventName)) {
            boolean isPingBack;
            if (extras != null) {
                String value;
                if (extras.has("iq2p")) {
                    try {
                        value = extras.get("iq2p").getAsString();
                    } catch (Throwable ignored) {
                        value = null;
                    }
                } else {
                    value = null;
                }
                isPingBack = "ping_back_v2".equals(value);
            } else {
                isPingBack = false;
            }
            // An unnamed event whose extras carry "ping_back_v2" under "iq2p" is built into an
            // EidPingEvent payload and sent through sendPing instead. A missing key or a
            // non-string value counts as no match.
            if (isPingBack) {
                EidPingEvent event = new EidPingEvent();
                event.extras = extras;
                Context appContext = this.context;
                if (event.payload == null) {
                    event.payload = event.buildPayload(appContext);
                }
                sendPing(event.payload, event);
                return;
            }
        }
        // An eventTime of 0 means "now".
        long time = eventTime == 0L ? Clock.now() : eventTime;
        EventSendTask task = new EventSendTask(this, forceImmediate, eventName, extras, time);
        this.executor.submit(task);
    }

    /**
     * Tries to start one batch upload. It returns false when another upload holds busy, when the
     * pre-launch gate or the permission check fails, when there is no id, or when the batch is
     * empty or smaller than minBatchSize.
     */
    public final boolean tryFlush(int minBatchSize, boolean forceFlush) {
        AtomicBoolean busy = this.busy;
        if (busy.get()) {
            return false;
        }
        // Before launch, and unless forced, a flush only goes ahead when the repository reports
        // ready or the stored batch contains the marker entry. In that case the first such time is
        // recorded once.
        if (!AppLaunchEvent.hasLaunched() && !forceFlush) {
            EventStore storeVar = this.store;
            boolean ready = false;
            try {
                ready = ((EventRepository) storeVar.u).isReady();
            } catch (Throwable ignored) {
            }
            if (!ready) {
                boolean hasMarker = false;
                try {
                    SdkInitCallback queue = loadBatch();
                    if (!SdkInitCallback.isEmpty(queue)) {
                        Iterator iterator = queue.entries.iterator();
                        while (iterator.hasNext()) {
                            if ("kedipJBP".equals(((ConfigEntry) iterator.next()).value)) {
                                hasMarker = true;
                                break;
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
                if (!hasMarker) {
                    return false;
                }
            }
            boolean contains;
            if (!TextUtils.isEmpty("mYYY69TD")) {
                try {
                    contains = KeyValueStore.mmkv().contains("mYYY69TD");
                } catch (Throwable ignored) {
                    contains = false;
                }
            } else {
                contains = false;
            }
            // The timestamp is written only once
            if (!contains) {
                KeyValueStore.putLong("mYYY69TD", System.currentTimeMillis());
            }
        }
        if (!PermissionUtils.allowPermission(this.context)) {
            return false;
        }
        // The busy.get() check above only saves work. compareAndSet makes sure only one of two
        // racing callers gets past this point.
        if (!busy.compareAndSet(false, true)) {
            return false;
        }
        // The flag is kept so other code can see why the flush stopped. busy is released before
        // returning.
        this.missingToken = TextUtils.isEmpty(IdProvider.instance.getId());
        if (this.missingToken) {
            busy.set(false);
            return false;
        }
        try {
            SdkInitCallback queue = loadBatch();
            if (!SdkInitCallback.isEmpty(queue)) {
                // For example, with minBatchSize 5 and 3 stored entries, the call returns false.
                // onResult passes -102, which turns this size check off.
                if (minBatchSize > -1 && queue.entries.size() < minBatchSize) {
                    busy.set(false);
                    return false;
                }
                // Payload tasks for the events in this batch are cancelled because the batch
                // upload carries those events.
                cancelPending(queue);
                if (gson == null) {
                    gson = new GsonBuilder().setLenient().create();
                }
                JsonArray array = new JsonArray();
                for (ConfigEntry entry : (ArrayList<ConfigEntry>) queue.entries) {
                    // Each entry key holds one stored event as JSON text, which is parsed back
                    // leniently into the array.
                    array.add(gson.fromJson(entry.key, JsonElement.class));
                }
                DataHolder request = new DataHolder(array, queue.code);
                // On success, true is returned with busy still held. The ContentViewWrapper, given
                // this dispatcher and the batch, is the callback for the send.
                PermissionUtils.send(this.context, request, new ContentViewWrapper(this, queue, false));
                return true;
            }
            busy.set(false);
            return false;
        } catch (Throwable ignored) {
            busy.set(false);
        }
        return true;
    }

    /**
     * cancel(false) lets a run that has already started finish. Zeroing the fields tells schedule
     * that no run is pending.
     */
    public final void cancelScheduled() {
        Future pendingTask = this.pingTask;
        if (pendingTask != null) {
            if (!pendingTask.isDone()) {
                pendingTask.cancel(false);
            }
            this.pingTask = null;
        }
        this.lastCode = 0;
        this.retryDelay = 0;
        this.networkType = 0;
    }

    /**
     * Stores the payload, or each element of an array payload, under the wrapper's id and name.
     * result is false if any insert fails or throws. It then either flushes now or arms a delayed
     * retry.
     */
    public final void onResult(JsonElement payload, AnalyticsEvent wrapper) {
        boolean result;
        EventStore storeVar = this.store;
        try {
            int eventId = wrapper != null ? wrapper.getEventId() : 0;
            String eventName = wrapper != null ? wrapper.getEventName() : null;
            if (payload instanceof JsonArray) {
                Iterator<JsonElement> it = ((JsonArray) payload).iterator();
                result = true;
                while (it.hasNext()) {
                    JsonElement next = it.next();
                    if (!((EventRepository) storeVar.u).insertEvent(next, eventId, eventName)) {
                        result = false;
                    }
                }
            } else {
                result = ((EventRepository) storeVar.u).insertEvent(payload, eventId, eventName);
            }
        } catch (Throwable ignored) {
            result = false;
        }
        // The wrapper's class name is removed from the registry before it is told the outcome.
        // Errors from either step are ignored.
        if (wrapper != null) {
            try {
                String name = wrapper.getClass().getName();
                if (!TextUtils.isEmpty(name)) {
                    AnalyticsEvent.registry.remove(name);
                }
                wrapper.onSent(result);
            } catch (Throwable ignored2) {
            }
        }
        // Clearing the cached batch makes the next loadBatch read the repository again, so the
        // events just stored are included.
        this.cachedBatch = null;
        this.errorCount = 0;
        boolean rs = false;
        int m = TrackingUtils.getNightWindow();
        // An immediate flush is only considered outside a night window and for a missing or
        // non-urgent wrapper. Other cases, including urgent wrappers, fall through to the delayed
        // retry below.
        if (m == 0 && (wrapper == null || !wrapper.isUrgent())) {
            if (wrapper != null) {
                this.lastFlushTime = System.currentTimeMillis();
            } else if (((EventRepository) this.store.u).getEventCount() < Math.max(2, 5)) {
                rs = true;
            } else {
                long nowMs = System.currentTimeMillis();
                // With 5 or more events, a flush within 5000 ms of the previous one is also
                // deferred.
                if (Math.abs(nowMs - this.lastFlushTime) < 5000L) {
                    rs = true;
                } else {
                    this.lastFlushTime = nowMs;
                }
            }
            if (!rs) {
                // A flush is starting now, so any -108 retry already pending is dropped.
                if (this.lastCode == -108) {
                    cancelScheduled();
                }
                tryFlush(-102, wrapper instanceof AppLaunchEvent);
                return;
            }
        }
        // No new retry is armed while a -108 retry is recorded. Otherwise one is armed only if
        // none is pending or the pending one is later.
        if (this.lastCode != -108) {
            // Outside a night window the delay is 30 to 119 s. For example, nextInt returning 10
            // gives (10 + 30) * 1000 = 40000 ms, which replaces a pending 60000 ms retry.
            int delay = m != 0 ? TrackingUtils.randomDelayMillis(m) : (TrackingUtils.RANDOM.nextInt(90) + 30) * 1000;
            int pendingDelay = this.retryDelay;
            if (pendingDelay <= 0 || pendingDelay > delay) {
                schedule(delay, -108, m);
            }
        }
    }

    /**
     * Returns the cached batch if it is non-empty. Otherwise it groups the pending events that
     * share the first event's code. It returns null on no events or on any exception, and caches
     * only a non-empty result.
     */
    public final SdkInitCallback loadBatch() {
        SdkInitCallback cached = this.cachedBatch;
        if ((cached == null ? 0 : cached.entries.size()) > 0) {
            return this.cachedBatch;
        }
        EventStore storeVar = this.store;
        SdkInitCallback batch;
        try {
            List<ConfigEntry> pendingEvents = ((EventRepository) storeVar.u).getPendingEvents();
            if (!pendingEvents.isEmpty()) {
                // For example, pending codes 2, 2, 3, 2 give a batch with code 2 holding three
                // entries. The code-3 event waits for a later batch.
                int firstType = pendingEvents.get(0).code;
                batch = new SdkInitCallback(firstType);
                for (ConfigEntry entry : pendingEvents) {
                    if (entry != null && entry.code == batch.code) {
                        batch.entries.add(entry);
                    }
                }
            } else {
                batch = null;
            }
        } catch (Throwable ignored) {
            batch = null;
        }
        if (!SdkInitCallback.isEmpty(batch)) {
            this.cachedBatch = batch;
        }
        return batch;
    }

    /**
     * A null payload is ignored. Otherwise the payload is stored by a StoreEventTask on the worker
     * thread.
     */
    public final void sendPing(JsonElement payload, AnalyticsEvent wrapper) {
        if (payload == null) {
            return;
        }
        StoreEventTask task = new StoreEventTask(this, payload, wrapper);
        this.executor.submit(task);
        // While an upload is in flight, a non-urgent named event outside night window 1 also gets
        // a PayloadTask. Any earlier one under the same name is cancelled and replaced, so at most
        // one stays pending per name.
        if (this.busy.get() && wrapper != null && !wrapper.isUrgent() && TrackingUtils.getNightWindow() != 1) {
            String name = wrapper.getEventName();
            ConcurrentHashMap pending = this.pendingFutures;
            Future oldTask = (Future) pending.remove(name);
            if (oldTask != null) {
                oldTask.cancel(true);
            }
            PayloadTask pt = new PayloadTask(this, wrapper);
            pending.put(name, pt.pending = EventQueue.submit(pt));
        }
    }
}
