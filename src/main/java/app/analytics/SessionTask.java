/*
 * Runnable that records either a session start (mode 0) or a pause (any other mode) in the
 * key-value store and reports it through ReportDispatcher after delayMs. Starts and pauses share
 * the stored session start, pause time, accumulated duration and next-time keys, plus AppHelpers'
 * static lastEventTime and lastSessionStart. A start within 30 minutes of the last pause continues
 * the stored session, and a pause adds the time since the last start to the stored total.
 */
package app.analytics;

import app.report.ReportDispatcher;
import app.tracking2.AppHelpers;
import data.KeyValueStore;

import com.google.gson.JsonObject;

public final class SessionTask implements Runnable {
    public final long currentTime;
    public final long delayMs;
    public final long eventTime;
    public final int mode;

    public SessionTask(long eventTime, long currentTime, long delayMs, int mode) {
        this.mode = mode;
        this.eventTime = eventTime;
        this.currentTime = currentTime;
        this.delayMs = delayMs;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                long startTime = this.eventTime;
                long now = this.currentTime;
                long delay = this.delayMs;
                ReportDispatcher reportDispatcher = ReportDispatcher.instance;
                // -1 means no pause has been recorded, so the start always opens a new session.
                long pausedAt = KeyValueStore.getLong("oBVJJaGi", -1L);
                long sessionStart = -1;
                if (sessionStart != pausedAt) {
                    long lastEventTime = AppHelpers.lastEventTime;

                    // Uses the in-memory pause time when this process saw the pause, otherwise the
                    // stored pause time against the start time. Example: paused at 10:00 and
                    // resumed at 10:20 gives 20 minutes, so the session continues; resumed at
                    // 10:45 opens a new one.
                    long gap = lastEventTime != -1 ? now - lastEventTime : startTime - pausedAt;
                    // a pause of at most 30 minutes continues the stored session
                    if (Math.abs(gap) <= 1800000) {
                        sessionStart = KeyValueStore.getLong("v1SAb0ky", -1L);
                        // No stored session start, so this start becomes one and the accumulated
                        // total is reset.
                        if (sessionStart == -1) {
                            sessionStart = startTime;
                            KeyValueStore.remove("txJW4JUm");
                            KeyValueStore.putLong("v1SAb0ky", sessionStart);
                        }
                        KeyValueStore.remove("oBVJJaGi");
                        // Clearing lastEventTime marks that no pause is pending, and
                        // lastSessionStart marks the start of the foreground interval the next
                        // pause measures.
                        AppHelpers.lastEventTime = -1L;
                        AppHelpers.lastSessionStart = now;
                        KeyValueStore.putLong("taWZmbPV", startTime + 1);
                        JsonObject params = AppHelpers.buildSessionParams(1, sessionStart, 0L, startTime + 1, 0L);
                        reportDispatcher.getClass();
                        reportDispatcher.reportEvent(null, params, delay, false);
                        return;
                    }
                }
                // A new session: the old accumulated total is dropped and the start is stored.
                sessionStart = startTime;
                KeyValueStore.remove("txJW4JUm");
                KeyValueStore.putLong("v1SAb0ky", sessionStart);
                KeyValueStore.remove("oBVJJaGi");
                AppHelpers.lastEventTime = -1L;
                AppHelpers.lastSessionStart = now;
                KeyValueStore.putLong("taWZmbPV", startTime + 1);
                JsonObject params = AppHelpers.buildSessionParams(1, sessionStart, 0L, startTime + 1, 0L);
                reportDispatcher.getClass();
                reportDispatcher.reportEvent(null, params, delay, false);
                return;
            default:
                long pauseTime = this.eventTime;
                long pauseNow = this.currentTime;
                long pauseDelay = this.delayMs;
                ReportDispatcher pauseDispatcher = ReportDispatcher.instance;
                // The pause is kept both persistently and in memory, so the next start can measure
                // the gap either way.
                KeyValueStore.putLong("oBVJJaGi", pauseTime);
                AppHelpers.lastEventTime = pauseNow;
                long storedStart = KeyValueStore.getLong("v1SAb0ky", -1L);
                long nextTime = KeyValueStore.getLong("taWZmbPV", -1L);
                long lastSessionStart = AppHelpers.lastSessionStart;
                // Reset so a second pause without a start in between counts as an unknown start.
                AppHelpers.lastSessionStart = -1L;

                // Without a stored session start or next time, the interval cannot be attributed,
                // so the start is treated as unknown.
                if (-1L == storedStart || -1L == nextTime) {
                    lastSessionStart = -1;
                }

                long sessionBegin = pauseTime;
                long total;
                long duration;
                // An unknown start reports a fresh 1 ms session beginning at the pause time.
                if (lastSessionStart == -1) {
                    total = 1;
                    duration = 1;
                    nextTime = pauseTime + 1;
                } else {
                    // Example: start at 1,000,000 and pause at 1,060,000 with a stored total of
                    // 30,000 gives a duration of 60,000 and a total of 90,000; max keeps the
                    // duration positive if the clock moved back.
                    duration = Math.max(pauseNow - lastSessionStart, 1L);
                    total = KeyValueStore.getLong("txJW4JUm", 0L) + duration;
                    sessionBegin = storedStart;
                }
                KeyValueStore.putLong("txJW4JUm", total);
                JsonObject pauseParams = AppHelpers.buildSessionParams(2, sessionBegin, total, nextTime, duration);
                pauseDispatcher.getClass();
                pauseDispatcher.reportEvent(null, pauseParams, pauseDelay, false);
                return;
        }
    }
}
