/*
 * Immutable pair of a parsed NTP reply and the local time in milliseconds at which it was
 * received. Equality needs the exact class, the same receive time and packet equality as defined
 * by the packet's own equals.
 */
package app.analytics;

import java.util.Arrays;

public final class NtpResult {
    public final BaseInterstitialAdapter packet;
    public final long receivedTime;

    public NtpResult(BaseInterstitialAdapter packet, long receivedTime) {
        this.receivedTime = receivedTime;
        this.packet = packet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> otherClass = obj.getClass();
        Class<NtpResult> ownClass = NtpResult.class;
        if (ownClass != otherClass) {
            return false;
        }
        NtpResult ntpResult = (NtpResult) obj;
        return this.receivedTime == ntpResult.receivedTime && this.packet.equals(ntpResult.packet);
    }

    @Override
    public final int hashCode() {
        // The cast keeps only the low 32 bits of the receive time before the reply bytes' array
        // hash is added.
        int hash = ((int) this.receivedTime) * 31;
        byte[] bytes = this.packet.buffer;
        return hash + Arrays.hashCode(bytes);
    }
}
