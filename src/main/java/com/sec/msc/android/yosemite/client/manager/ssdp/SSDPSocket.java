package com.sec.msc.android.yosemite.client.manager.ssdp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.Arrays;

/**
 * Sends SSDP requests to the multicast group and receives the unicast answers. receive() gives up
 * with a SocketTimeoutException once no answer came for RECEIVE_TIMEOUT ms.
 */
public class SSDPSocket {
    public static final String SSDP_ADDRESS = "239.255.255.250";
    public static final int SSDP_PORT = 1900;
    private static final int RECEIVE_TIMEOUT = 3000;
    private static final int BUFFER_SIZE = 2048;

    private MulticastSocket mSocket;
    private InetAddress mGroup;

    public SSDPSocket() throws IOException {
        mGroup = InetAddress.getByName(SSDP_ADDRESS);
        mSocket = new MulticastSocket();
        // A TTL of 4 limits how many router hops the multicast may cross.
        mSocket.setTimeToLive(4);
        mSocket.setSoTimeout(RECEIVE_TIMEOUT);
    }

    public void send(String data) throws IOException {
        byte[] bytes = data.getBytes("UTF-8");
        mSocket.send(new DatagramPacket(bytes, bytes.length, mGroup, SSDP_PORT));
    }

    /**
     * The returned packet's data holds exactly the bytes received.
     */
    public DatagramPacket receive() throws IOException {
        // A datagram longer than 2048 bytes is cut down to 2048.
        byte[] buf = new byte[BUFFER_SIZE];
        DatagramPacket dp = new DatagramPacket(buf, buf.length);
        mSocket.receive(dp);
        // The array is trimmed to the length received, so a 300-byte answer yields a 300-byte
        // array rather than one of 2048.
        return new DatagramPacket(Arrays.copyOf(buf, dp.getLength()), dp.getLength(), dp.getAddress(), dp.getPort());
    }

    public void close() throws IOException {
        mSocket.close();
    }
}
