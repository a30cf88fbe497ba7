/*
 * Starts the AppsFlyer SDK once per process and sends a one-time DAY2_RETENTION event. init takes
 * the key from SdkSettings, or from the key-value store on first use, and sets sdkReady once a key
 * is present. It sets sdkStarted right away when a customer id is known; otherwise StartCallback
 * sets it once IdProvider delivers the id. sendDayTwoRetention needs sdkStarted, so it is called
 * after start in init and again from StartCallback. trackStart sends start diagnostics through
 * ReportDispatcher and keeps persistent counters of "start" and "start-wait" calls.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonObject;

import ads.mediator.InterstitialAdHandler;
import app.net.tls.TaggedCallback;
import app.report.ReportDispatcher;
import callback.ContextCallback;
import data.KeyValueStore;
import app.ids.IdProvider;

import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Analytics {
    /**
     * A compile-time true, so every debugEnabled guard in this file passes and trackStart never
     * returns at its first check.
     */
    public final static boolean debugEnabled = true;
    public static String lastKey = null;
    public static volatile Object serviceClient;

    /**
     * Makes sure the "key-empty" diagnostic is sent only once per process, while the toast below
     * is shown on every init call that finds no key.
     */
    public static boolean keyWarned;
    /** Conversion results are reported only while the start diagnostics are on. */
    public final static boolean openAppsFlyerLog = debugEnabled;
    /** Set once the conversion failure, resp. success, of this process has been reported. */
    public static volatile boolean sdkStarted2;
    public static volatile boolean validate;

    /** Reports the AppsFlyer conversion result ("success" / "failure") as a start diagnostic. */
    public static void reportConversionResult(String result, String msg) {
        trackStart(result, msg);
    }
    public static volatile boolean initFlag;
    public static volatile boolean sdkReady;
    /**
     * Set by init or by StartCallback once AppsFlyer start has been requested with a customer id
     * path; sendDayTwoRetention returns early until it is true.
     */
    public static volatile boolean sdkStarted;
    public static volatile boolean stopFlag;

    static {
        new AtomicBoolean(false);
    }

    /**
     * Puts the same IdProvider id under both "deviceid" and the lower-cased "guid" key.
     */
    public static HashMap buildCommonParams() {
        HashMap params = new HashMap();
        Random random = TrackingUtils.random;
        IdProvider idProvider = IdProvider.INSTANCE;
        params.put("deviceid", idProvider.getId());
        params.put(guidKey, idProvider.getId());
        return params;
    }

    public static void init(Context context) {
        // sdkReady is only set when a key exists, so calls with an empty key keep retrying until
        // one is stored.
        if (context == null || InterstitialAdHandler.disabled || sdkReady) {
            return;
        }

        SdkSettings instance = SdkSettings.instance;
        String key = instance.appKey;
        // The key read from the store is cached in SdkSettings even when it is empty, so later
        // calls do not read the store again.
        if (key == null) {
            key = KeyValueStore.getString("Gxzmd75D", "");
            instance.appKey = key;
        }
        if (TextUtils.isEmpty(key)) {
            if (!keyWarned) {
                keyWarned = true;
                if (debugEnabled) {
                    trackStart("key-empty", null);
                }
            }
            try {
                // Duration 1 is Toast.LENGTH_LONG; any failure, such as a call off the main
                // thread, is swallowed.
                Toast.makeText(context, "AF-Key IS EMPTY!", 1).show();
            } catch (Throwable ignored) {
            }
        } else {
            Context appContext = context.getApplicationContext();
            AppsFlyerLib.getInstance().setDebugLog(false);
            AppsFlyerLib.getInstance().init(key, new TaggedCallback(appContext, 10), appContext);
            ContextCallback startCallback = new ContextCallback(appContext, 4);
            IdProvider idProvider = IdProvider.INSTANCE;
            String userId = idProvider.getId();
            // With a known id the customer id is set before start, so the first session already
            // carries it and the retention check can run at once.
            if (!TextUtils.isEmpty(userId)) {
                AppsFlyerLib.getInstance().waitForCustomerUserId(false);
                AppsFlyerLib.getInstance().setCustomerUserId(userId);
                AppsFlyerLib.getInstance().start(appContext, key, startCallback);
                if (!sdkStarted) {
                    sdkStarted = true;
                }
                sendDayTwoRetention(appContext);
                if (debugEnabled) {
                    trackStart("start", null);
                }
            } else {
                // start now and attach the customer id once it becomes known
                AppsFlyerLib.getInstance().waitForCustomerUserId(true);
                AppsFlyerLib.getInstance().start(appContext, key, startCallback);
                if (debugEnabled) {
                    trackStart("start-wait", null);
                }
                // Kind 1 takes StartCallback's default branch, which sets the customer id, marks
                // sdkStarted and runs the retention check.
                idProvider.awaitId(appContext, new StartCallback(context, 1));
            }
            // Set in both branches, so further init calls return at the first check.
            sdkReady = true;
        }
    }

    /**
     * Mirrors the persisted sent flag in memory, so the store is not read again once the event has
     * gone out.
     */
    public static volatile boolean retentionSent = false;
    /**
     * Lets only one thread run the day check at a time, for example init and StartCallback racing.
     */
    public static final AtomicBoolean retentionRunning = new AtomicBoolean(false);

    public static void sendDayTwoRetention(Context context) {
        if (context == null || InterstitialAdHandler.disabled || !sdkStarted) {
            return;
        }
        Random random = TrackingUtils.random;
        if (TextUtils.isEmpty(IdProvider.INSTANCE.getId())) {
            return;
        }
        try {
            // Stores the first-run time only once; 0 means it has not been recorded yet.
            if (KeyValueStore.getLong("odh3JDti", 0L) == 0) {
                KeyValueStore.putLong("odh3JDti", System.currentTimeMillis());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (!sdkStarted) {
            return;
        }
        if (!retentionSent && KeyValueStore.isFlagSet("B68IfJ_Ls")) {
            retentionSent = true;
        }
        if (!retentionSent && retentionRunning.compareAndSet(false, true)) {
            try {
                long installTime = KeyValueStore.getLong("odh3JDti", 0L);
                long currentTime = System.currentTimeMillis();
                long offset = TimeZone.getDefault().getRawOffset();
                // Both times are shifted by the raw zone offset before dividing into days, so day
                // numbers follow local midnight, ignoring daylight saving; e.g. first run at local
                // 23:00 and now at local 01:00 next day gives a difference of 1 after only two
                // hours, while a first check two days later gives 2 and sends nothing.
                long epochDay = (currentTime + offset) / 86_400_000L;
                long installDay = (installTime + offset) / 86_400_000L;
                // the event is only sent on the local calendar day after the first run
                if (epochDay - installDay == 1L) {
                    AppsFlyerLib.getInstance().logEvent(context, "DAY2_RETENTION", buildCommonParams());
                    // Persisting the flag lets later processes set retentionSent at the check
                    // above without recomputing.
                    KeyValueStore.setFlag("B68IfJ_Ls");
                    retentionSent = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Released in finally so an exception from logEvent does not block later checks.
                retentionRunning.set(false);
            }
        }
    }

    public static final String guidKey = "GUID".toLowerCase(Locale.ENGLISH);

    /**
     * "start" and "start-wait" each bump their own persistent counter and only their first
     * occurrence is reported, without a count; any other event reports the sum of both counters.
     * Example: after three "start" and one "start-wait" call, a "failure" report carries start=4.
     */
    public static void trackStart(String eventName, String msg) {
        if (!debugEnabled) {
            return;
        }
        try {
            int count;
            boolean suppressReport = false;
            if ("start".equals(eventName)) {
                int idx = KeyValueStore.getInt("kdTWB1Rq");
                count = idx + 1;
                KeyValueStore.putInt("kdTWB1Rq", count);
                // A counter that was already above 0 means this kind was reported before, so it is
                // counted but not sent again.
                if (idx > 0) {
                    return;
                }
                suppressReport = true;
            } else if ("start-wait".equals(eventName)) {
                int idx = KeyValueStore.getInt("FSiKW68F");
                count = idx + 1;
                KeyValueStore.putInt("FSiKW68F", count);
                if (idx > 0) {
                    return;
                }
                suppressReport = true;
            } else {
                count = KeyValueStore.getInt("kdTWB1Rq");
                int set = KeyValueStore.getInt("FSiKW68F");
                count = count + set;
            }
            JsonObject error = new JsonObject();
            error.addProperty("iq2p", "af_start");
            error.addProperty("rayq", eventName);
            if (!TextUtils.isEmpty(msg)) {
                error.addProperty("error", msg);
            }
            if (!suppressReport) {
                error.addProperty("start", count);
            }
            ReportDispatcher reportDispatcher = ReportDispatcher.instance;
            reportDispatcher.getClass();
            reportDispatcher.reportEvent(null, error, 0L, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
