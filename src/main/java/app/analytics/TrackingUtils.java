/*
 * Static helpers for analytics timing and ids: random whole-second delays, same-day checks in the
 * SDK time zone, MD5 hex digests, random 16-character tokens, and a check for the minutes just
 * after midnight or the top of an hour. RANDOM is seeded with the time the class loads, and random
 * points to the same instance.
 */
package app.analytics;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Random;

public abstract class TrackingUtils {

    public static final Random RANDOM = new Random(System.currentTimeMillis());
    public static final Random random = RANDOM;
    public static String cachedSalt;
    public static String cachedHash;

    /**
     * Mode 1 gives 0 to 179 seconds and mode 2 gives 0 to 29 seconds, both returned in
     * milliseconds; for example nextInt(180) = 42 gives 42000. Any other mode gives 0.
     */
    public static int randomDelayMillis(int mode) {
        int seconds;
        switch (mode) {
            case 1:
                seconds = 180;
                break;
            case 2:
                seconds = 30;
                break;
            default:
                return 0;
        }
        return RANDOM.nextInt(seconds) * 1000;
    }

    /**
     * Encodes the date as yyyymmdd in the calendar's own zone and overwrites the calendar's time.
     * For example, year Y, month index 2 and day 5 give Y*10000 + 3*100 + 5.
     */
    public static int dayKey(Calendar calendar, long timestampMillis) {
        calendar.setTimeInMillis(timestampMillis);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return year * 10000 + month * 100 + day;
    }

    /**
     * Null or empty input returns "" without hashing.
     */
    public static String md5OfString(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        try {
            byte[] bytes = input.getBytes(StandardCharsets.UTF_8);
            return md5Hex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Each digest byte becomes two lowercase hex digits, high nibble first, so an MD5 digest
     * yields 32 characters; any failure returns "".
     */
    public static String md5Hex(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(data);
            String result = "";
            if (digest != null && digest.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Masking after the shift drops the sign bits that >> copies in for negative
                    // bytes, so the index stays within 0 to 15.
                    sb.append("0123456789abcdef".charAt((b >> 4) & 0xF));
                    sb.append("0123456789abcdef".charAt(b & 0xF));
                }
                result = sb.toString();
            }
            return result;
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        }
    }

    /**
     * A fresh Calendar set to the SDK zone means two instants match only when they fall on the
     * same date in that zone.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(SdkSettings.instance.getTimeZone());
        return dayKey(cal, time1) == dayKey(cal, time2);
    }

    public static String randomToken() {
        StringBuilder sb = new StringBuilder();
        // Each of the 16 characters is drawn from the 62 letters and digits.
        for (int i = 0; i < 16; i++) {
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(RANDOM.nextInt(62)));
        }
        return sb.toString();
    }

    /**
     * Returns 0 whenever settings.enabled is true. Otherwise it returns 1 from 00:00 through
     * minute 3 of hour 0, and 2 in the first 30 seconds of any other hour; for example 00:02 gives
     * 1 and 14:00:20 gives 2. At 00:00:10 the result is 1, because hour 0 is checked first.
     */
    public static int getNightWindow() {
        SdkSettings settings = SdkSettings.instance;
        if (settings.enabled) {
            return 0;
        }
        Calendar cal = Calendar.getInstance(settings.getTimeZone());
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        if (hour == 0) {
            return minute <= 3 ? 1 : 0;
        }
        return minute == 0 && cal.get(Calendar.SECOND) <= 30 ? 2 : 0;
    }
}
