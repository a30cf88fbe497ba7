/*
 * Static wrappers around Android framework calls for notification channels, vibration, job
 * scheduling, WebView settings and media seeking, each forwarding its arguments to one platform
 * method. The channel, VibrationEffect, JobWorkItem, enqueue, safe-browsing and seek-mode APIs
 * were added in API level 26. Callers must check the device's SDK level before using them.
 */
package app.alert;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.webkit.WebSettings;

import androidx.core.app.JobIntentService;

/**
 * Thin wrappers over Android platform APIs.
 */
public abstract class PlatformCalls {

    public static void noOp() {
    }

    // -- Notification channel: name + importance --

    public static NotificationChannel createNamedChannel(int importance, String id, String name) {
        // Reorders the arguments into the constructor's id, name, importance order.
        return new NotificationChannel(id, name, importance);
    }

    public static NotificationChannel createChannel(int importance, String id) {
        // Every channel made here shows the fixed user-visible name "Notification".
        return new NotificationChannel(id, "Notification", importance);
    }

    // -- Notification channel: configuration --

    public static void setRedLight(NotificationChannel channel) {
        channel.setLightColor(Color.RED);
    }

    public static void disableLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void disableSound(NotificationChannel channel) {
        // A null sound URI with null audio attributes leaves the channel silent.
        channel.setSound(null, null);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void enableBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    // -- System / API helpers --

    public static VibrationEffect createOneShotVibration(int amplitude, long durationMs) {
        // Swaps the arguments into createOneShot's duration, amplitude order. The amplitude must
        // be 1 to 255 or VibrationEffect.DEFAULT_AMPLITUDE, otherwise the platform throws
        // IllegalArgumentException.
        return VibrationEffect.createOneShot(durationMs, amplitude);
    }

    public static JobWorkItem createJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static void enqueueJob(JobScheduler scheduler, JobInfo info, JobWorkItem workItem) {
        scheduler.enqueue(info, workItem);
    }

    public static IBinder getBinder(JobIntentService.JobServiceEngineImpl engine) {
        return engine.getBinder();
    }

    public static void disableSafeBrowsing(WebSettings settings) {
        settings.setSafeBrowsingEnabled(false);
    }

    public static void seekPreviousSync(android.media.MediaPlayer player, long timeUs) {
        // Lands on the sync frame at or before the given time.
        player.seekTo(timeUs, android.media.MediaPlayer.SEEK_PREVIOUS_SYNC);
    }

    public static void seekNextSync(android.media.MediaPlayer player, long timeUs) {
        // Lands on the sync frame at or after the given time.
        player.seekTo(timeUs, android.media.MediaPlayer.SEEK_NEXT_SYNC);
    }

    public static void seekClosestSync(android.media.MediaPlayer player, long timeUs) {
        // Lands on whichever sync frame is nearest, before or after.
        player.seekTo(timeUs, android.media.MediaPlayer.SEEK_CLOSEST_SYNC);
    }

    public static void seekClosest(android.media.MediaPlayer player, long timeUs) {
        // Lands on the nearest frame, which need not be a sync frame.
        player.seekTo(timeUs, android.media.MediaPlayer.SEEK_CLOSEST);
    }
}
