/*
 * toString builds the whole M-SEARCH datagram text to pass to SSDPSocket.send, and reuses that
 * class's multicast address and port for the HOST header.
 */
package com.sec.msc.android.yosemite.client.manager.ssdp;

/**
 * An SSDP M-SEARCH request. The search target is given as a whole header line ("ST:urn:...").
 */
public class SSDPSearchMsg {
    private static final String NEWLINE = "\r\n";
    private static final int MX = 3;

    private String mSearchTarget;

    public SSDPSearchMsg(String searchTarget) {
        mSearchTarget = searchTarget;
    }

    @Override
    public String toString() {
        StringBuilder content = new StringBuilder();
        content.append("M-SEARCH * HTTP/1.1").append(NEWLINE);
        content.append("HOST: ").append(SSDPSocket.SSDP_ADDRESS).append(":").append(SSDPSocket.SSDP_PORT).append(NEWLINE);
        content.append("MAN: \"ssdp:discover\"").append(NEWLINE);
        // An MX of 3 asks responders to answer within 3 seconds, which matches the 3000 ms receive
        // timeout of SSDPSocket.
        content.append("MX: ").append(MX).append(NEWLINE);
        content.append(mSearchTarget).append(NEWLINE);
        // Lines end in CRLF, and the empty line ends the headers.
        content.append(NEWLINE);
        return content.toString();
    }
}
