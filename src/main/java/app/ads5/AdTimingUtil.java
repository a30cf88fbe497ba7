/*
 * Timing helpers on a fixed GMT-5 clock. One draws a random delay in milliseconds, weighted toward
 * shorter waits; the other reports whether the current time falls in a quiet window at the start
 * of an hour.
 */
package app.ads5;

import android.app.Application;

import app.random.RandomHelper;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class AdTimingUtil {

    public static final TimeZone estZone = TimeZone.getTimeZone("GMT-5");

    public static long randomDelayMillis() {
        double dRandom = Math.random();
        // Rolls below 0.5 give 2–10 minutes, rolls up to 0.8 give 10–30 minutes, and the rest give
        // 30–60 minutes; a roll of 0.65 picks the 600000–1800000 range.
        long delay = dRandom < 0.5d ? RandomHelper.platformRandom.nextLong(120000L, 600000L) : dRandom < 0.8d ? RandomHelper.platformRandom.nextLong(600000L, 1800000L) : RandomHelper.platformRandom.nextLong(1800000L, 3600000L);
        Application application = SdkGlobals.application;
        return delay;
    }

    // 1: 00:00 to 00:03, 2: first 30 seconds of any other hour, otherwise 0
    public static int quietWindowKind() {
        Calendar calendar = Calendar.getInstance(estZone);
        int i = calendar.get(11);
        int i2 = calendar.get(12);
        // At 00:03:59 the minute is 3, so 1 is returned; at 05:00:31 the seconds test fails and 0
        // is returned.
        if (i == 0) {
            if (i2 <= 3) {
                return 1;
            }
        } else if (i2 == 0 && calendar.get(13) <= 30) {
            return 2;
        }
        return 0;
    }
}
