/*
 * Sends one SNTP client request over UDP port 123 and returns the reply together with the local
 * receive time. The socket is opened on the first call with timeoutMs and then reused. The 48-byte
 * request carries mode 3, the version taken from the mode field, and the current time as an NTP
 * transmit timestamp. The reply is accepted only if its originate field echoes that timestamp.
 */
package app.analytics;

import app.dialog.AppHelpers;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class NtpClient {
    public static final AppHelpers DEFAULT_LISTENER = new AppHelpers(1);
    public int timeoutMs;
    public DatagramSocket socket;
    public boolean opened;
    public AppHelpers listener;
    public int mode;

    public final NtpResult requestTime(InetAddress inetAddress) throws IOException {
        if (!this.opened) {
            this.listener.getClass();
            DatagramSocket datagramSocket = new DatagramSocket();
            this.socket = datagramSocket;
            datagramSocket.setSoTimeout(this.timeoutMs);
            this.opened = true;
        }
        byte[] request = new byte[48];
        byte first = request[0];

        // version bits and mode 3 (client)
        request[0] = (byte) ((first & 0xF8) | 3);

        int versionBits = this.mode;
        // Bits 3 to 5 take the version from mode; e.g. mode 3 makes the first byte 0x1B.
        request[0] = (byte) ((request[0] & 0xC7) | ((versionBits & 7) << 3));

        DatagramPacket datagramPacket = new DatagramPacket(request, 48);
        datagramPacket.setPort(123);
        datagramPacket.setAddress(inetAddress);
        datagramPacket.setPort(123);
        BaseInterstitialAdapter response = new BaseInterstitialAdapter();
        DatagramPacket receivePacket;
        synchronized (response) {
            if (response.packet == null) {
                byte[] buffer = response.buffer;
                response.packet = new DatagramPacket(buffer, buffer.length);
                response.packet.setPort(123);
            }
            receivePacket = response.packet;
        }
        long currentTimeMillis = System.currentTimeMillis();

        // times before 2036 are counted from 1900 with the high bit of the seconds set
        long firstEra = currentTimeMillis >= 2085978496000L ? 0 : 1;

        // Subtracting the negative 1900 offset adds it, so the result counts milliseconds from
        // that epoch.
        long offsetMillis = currentTimeMillis - (firstEra != 0 ? -2208988800000L : 2085978496000L);
        long seconds = offsetMillis / 1000L;
        // Scales the millisecond remainder to units of 2^-32 s; e.g. 500 ms gives 0x80000000.
        long fraction = ((offsetMillis % 1000L) * 4294967296L) / 1000L;
        // Seconds go to the upper 32 bits and the fraction to the lower 32 bits, matching
        // NtpTimestamp's layout.
        long ntpOriginateTime = fraction | (firstEra != 0 ? seconds | 0x80000000L : seconds) << 32;
        long remaining = ntpOriginateTime;
        // transmit timestamp, big-endian at offset 40
        for (int index = 7; index >= 0; index--) {
            request[40 + index] = (byte) (remaining & 0xffL);
            remaining >>>= 8;
        }

        this.socket.send(datagramPacket);
        // Blocks for at most timeoutMs, then throws a SocketTimeoutException, which is an
        // IOException.
        this.socket.receive(receivePacket);
        long receivedTime = System.currentTimeMillis();
        // The server copies our transmit time into the originate field at offset 24, so a mismatch
        // marks a stale or unrelated reply.
        if (ntpOriginateTime != response.readTimestamp(24).value) {
            throw new IOException("Originate time does not match the request");
        }
        return new NtpResult(response, receivedTime);
    }
}
