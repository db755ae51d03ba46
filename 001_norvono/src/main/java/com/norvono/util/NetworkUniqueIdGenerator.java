package com.norvono.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Enumeration;

/**
 * Generates ids that are unique across the machines of a network: each id
 * joins the milliseconds since 2000 (41 bits), a node number taken from the
 * machine's hardware address (10 bits) and a counter within the millisecond
 * (12 bits).
 */
public final class NetworkUniqueIdGenerator {

    private static final long EPOCH = 946684800000L; // 2000-01-01T00:00:00Z
    private static NetworkUniqueIdGenerator instance;

    private final long node;
    private long lastTime = -1;
    private long sequence;

    private NetworkUniqueIdGenerator(long node) {
        this.node = node & 0x3FF;
    }

    public static synchronized NetworkUniqueIdGenerator getInstance() throws SocketException {
        if (instance == null) {
            instance = new NetworkUniqueIdGenerator(nodeHash());
        }
        return instance;
    }

    private static int nodeHash() throws SocketException {
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        while (interfaces != null && interfaces.hasMoreElements()) {
            byte[] address = interfaces.nextElement().getHardwareAddress();
            if (address != null && address.length > 0) {
                return Arrays.hashCode(address);
            }
        }
        try {
            return InetAddress.getLocalHost().getHostName().hashCode();
        } catch (UnknownHostException e) {
            throw new SocketException(e.getMessage());
        }
    }

    public synchronized long getNextId() {
        long now = System.currentTimeMillis() - EPOCH;
        if (now < lastTime) {
            now = lastTime;
        }
        if (now == lastTime) {
            sequence = (sequence + 1) & 0xFFF;
            if (sequence == 0) {
                now = lastTime + 1; // counter used up: borrow the next millisecond
            }
        } else {
            sequence = 0;
        }
        lastTime = now;
        return (now << 22) | (node << 12) | sequence;
    }
}
