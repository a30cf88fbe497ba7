/*
 * Wraps a 64-bit NTP timestamp whose upper 32 bits are seconds and lower 32 bits a fraction of
 * 2^32. It converts to Unix milliseconds, compares, hashes, and prints as hex "seconds.fraction".
 */
package app.analytics;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public final class NtpTimestamp implements Serializable, Comparable {
    public SimpleDateFormat dateFormat;
    public final long value;

    public NtpTimestamp(long value) {
        this.value = value;
    }

    public static long toUnixMillis(long ntpTimestamp) {
        long seconds = ntpTimestamp >>> 32;
        long fraction = ntpTimestamp & 0xFFFFFFFFL;
        long msOfSeconds = fraction * 1000L;
        long timebase;

        // the high bit selects the 1900 era, otherwise the 2036 era
        if ((seconds & 0x80000000L) == 0) {
            timebase = 2085978496000L;
        } else {
            timebase = -2208988800000L;
        }
        // Example: seconds 0x80000000 with fraction 0x80000000 uses the 1900 base and gives
        // -2208988800000 + 2147483648000 + 500 = -61505151500 ms.
        return timebase + (seconds * 1000L) + Math.round(msOfSeconds / 4294967296.0);
    }

    @Override
    public final int compareTo(Object obj) {
        NtpTimestamp ntpTimestamp = (NtpTimestamp) obj;
        long own = this.value;
        return Long.compare(own, ntpTimestamp.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NtpTimestamp) {
            NtpTimestamp ntpTimestamp = (NtpTimestamp) obj;
            ntpTimestamp.getClass();
            if (this.value == ntpTimestamp.value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long bits = this.value;
        // XOR of the two 32-bit halves, the same mix as Long.hashCode.
        return (int) ((bits >>> 32) ^ bits);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        long bits = this.value;
        String secondsHex = Long.toHexString((bits >>> 32) & 0xffffffffL);
        // Pads each half to 8 hex digits; e.g. 0x0000000100000002 prints as "00000001.00000002".
        for (int length = secondsHex.length(); length < 8; length++) {
            sb.append('0');
        }
        sb.append(secondsHex);
        sb.append('.');
        String fractionHex = Long.toHexString(0xffffffffL & bits);
        for (int length = fractionHex.length(); length < 8; length++) {
            sb.append('0');
        }
        sb.append(fractionHex);
        return sb.toString();
    }
}
