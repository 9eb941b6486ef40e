/*
 * A stand-in for the TrueTime library, written for this project: that library is not served by the
 * package registries here. It has only the members MyApplication calls. initialize() really asks the
 * NTP host over UDP (SNTP, RFC 4330) within the connection timeout and keeps the clock offset in the
 * SharedPreferences of the Context it was given; it throws IOException when it cannot.
 */
package com.instacart.library.truetime;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class TrueTime {

    private static final String TAG = "TrueTime";
    private static final String PREFS = "com.instacart.library.truetime.shared_preferences";
    private static final String KEY_OFFSET = "clock_offset";
    private static final long NTP_TO_UNIX_SECONDS = 2208988800L;

    private String ntpHost = "pool.ntp.org";
    private boolean loggingEnabled;
    private SharedPreferences cache;
    private int connectionTimeout = 30_000;

    /**
     * Unlike the library, whose build() returns one shared instance, this makes a new TrueTime on
     * each call, so settings made on one are not seen through another.
     */
    public static TrueTime build() {
        return new TrueTime();
    }

    public TrueTime withNtpHost(String ntpHost) {
        this.ntpHost = ntpHost;
        return this;
    }

    public TrueTime withLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
        return this;
    }

    public TrueTime withSharedPreferencesCache(Context context) {
        this.cache = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return this;
    }

    public TrueTime withConnectionTimeout(int timeoutInMillis) {
        this.connectionTimeout = timeoutInMillis;
        return this;
    }

    /**
     * Unlike the library, this keeps no state for later time queries: the computed offset is only
     * written to the cache, and only when withSharedPreferencesCache was called first.
     */
    public void initialize() throws IOException {
        byte[] buffer = new byte[48];
        buffer[0] = 0x1B; // LI 0, version 3, mode 3 (client)
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(connectionTimeout);
            InetAddress address = InetAddress.getByName(ntpHost);
            long requestTime = System.currentTimeMillis();
            writeTimestamp(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, 123));
            DatagramPacket response = new DatagramPacket(new byte[48], 48);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();
            byte[] data = response.getData();
            if ((data[1] & 0xFF) == 0 || (data[0] & 0x07) != 4) {
                throw new IOException("Invalid SNTP response from " + ntpHost);
            }
            long receiveTime = readTimestamp(data, 32);
            long transmitTime = readTimestamp(data, 40);
            long offset = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
            if (cache != null) {
                cache.edit().putLong(KEY_OFFSET, offset).apply();
            }
            if (loggingEnabled) {
                Log.d(TAG, "clock offset " + offset + " ms from " + ntpHost);
            }
        }
    }

    private static long readTimestamp(byte[] data, int offset) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (data[offset + i] & 0xFF);
            fraction = (fraction << 8) | (data[offset + 4 + i] & 0xFF);
        }
        return (seconds - NTP_TO_UNIX_SECONDS) * 1000 + (fraction * 1000L >> 32);
    }

    private static void writeTimestamp(byte[] data, int offset, long millis) {
        long seconds = millis / 1000 + NTP_TO_UNIX_SECONDS;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 3; i >= 0; i--) {
            data[offset + i] = (byte) seconds;
            data[offset + 4 + i] = (byte) fraction;
            seconds >>= 8;
            fraction >>= 8;
        }
    }
}
