/*
 * Looks up details of a device at a known IP address by SSDP discovery on the local network. Each
 * method builds a search message with one search target, sends it through a new SSDPSocket, then
 * reads and parses replies in a loop. Any exception during that loop is caught and logged, and the
 * socket is closed in finally. getURN takes an identifier from the USN header of the device's
 * reply. getNScreenPort fetches the device's description URL over HTTP and returns the port of its
 * Application-URL header.
 */
package com.sec.msc.android.yosemite.client.manager.ssdp;

import android.annotation.SuppressLint;

import com.sec.msc.android.common.log.SLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.URL;
import java.util.StringTokenizer;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressLint("NewApi")
public class SSDPAPI {

    private final static String LOG_TAG = SSDPAPI.class.getSimpleName();

    /**
     * Returns null when no reply named IpAdress; if several replies match, the last one wins
     * because urn is overwritten each time.
     */
    public static String getURN(String IpAdress) {
        SSDPSocket socket = null;

        String urn = null;

        // /------------------------------------------------ */
        // Sending Part
        // /------------------------------------------------ */
        SSDPSearchMsg msg = null;
        msg = new SSDPSearchMsg("ST:urn:dial-multiscreen-org:service:dial:1");
        SLog.d("LSLEE", msg.toString());

        try {
            socket = new SSDPSocket();
            socket.send(msg.toString());

            // receive until the socket fails (e.g. times out)
            while (true) {
                DatagramPacket dp = socket.receive();
                String c = new String(dp.getData());
                SLog.d("LSLEE", c);

                int locStart = c.indexOf("http://");
                int locEnd = c.indexOf(":", locStart + 7);
                String ip = c.substring(locStart + 7, locEnd);

                if (IpAdress != null && IpAdress.equals(ip)) {
                    // For "USN: uuid:abc::urn:dial..." the text between "USN:" and "::urn:" is
                    // trimmed to "uuid:abc".
                    int usnL = c.indexOf("USN:");
                    int sep = c.indexOf("::urn:", usnL);
                    urn = c.substring(usnL + 4, sep).trim();
                    SLog.d("LSLEE", urn);
                }
            }

        } catch (Exception ex) {
            SLog.d("LSLEE", ex.toString());
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    SLog.et(LOG_TAG, e.getMessage(), e);
                }
            }
        }
        return urn;
    }

    /**
     * Returns as text the port from the first reply of IpAdress that leads to an Application-URL
     * header; the loop ends only by that return or by an exception, which falls through to the
     * port below.
     */
    public static String getNScreenPort(String IpAdress) {
        SSDPSocket socket = null;

        String port = null;
        // /------------------------------------------------ */
        // Sending Part
        // /------------------------------------------------ */
        SSDPSearchMsg msg = null;

        msg = new SSDPSearchMsg("ST:urn:samsung.com:service:MultiScreenService:1");
        SLog.d("LSLEE", msg.toString());

        try {
            socket = new SSDPSocket();
            socket.send(msg.toString());

            // receive
            while (true) {
                DatagramPacket dp = socket.receive();
                // Matches on the packet's source address rather than on text inside the reply,
                // unlike getURN.
                InetAddress ia = dp.getAddress();

                String ss = ia.getHostAddress();
                SLog.d("LSLEE", ss);

                if (ss.equals(IpAdress)) {
                    String st = new String(dp.getData());
                    SLog.d("LSLEE", st);

                    StringTokenizer sst = new StringTokenizer(st, "\t\n\r\f");

                    while (sst.hasMoreTokens()) {
                        String eachLine = sst.nextToken();
                        if (eachLine.startsWith("LOCATION:")) {
                            // Strips "LOCATION: " to leave the description URL; a line without
                            // that exact space after the colon is left as it was.
                            String url = eachLine.replaceAll("LOCATION: ", "");

                            HttpClient httpclient = new DefaultHttpClient();
                            HttpGet httpget = new HttpGet(url);
                            HttpResponse response;

                            // Blocking HTTP GET of the description URL; only the response headers
                            // are used, not its body.
                            response = httpclient.execute(httpget);

                            Header[] h = response.getHeaders("Application-URL");

                            // The loop returns on its first pass, so only the first
                            // Application-URL header counts; URL.getPort gives -1 when the URL has
                            // no explicit port, so "-1" can be returned.
                            for (int i = 0; i < h.length; i++) {
                                String s = h[i].getValue();
                                SLog.d("LSLEE", s);
                                URL u = new URL(s);

                                int host = u.getPort();
                                port = host + "";
                                SLog.d("LSLEE", port);
                                return port;
                            }
                        }
                    }
                }
            }

        } catch (Exception ex) {
            SLog.et("LSLEE", ex.getMessage(), ex);
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    SLog.et(LOG_TAG, e.getMessage(), e);
                }
            }
        }

        // No service URL was found: fall back to the default port.
        return "80";
    }
}
