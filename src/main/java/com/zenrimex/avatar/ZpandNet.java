/*
 * Finds a printable local IP address, trying the Wi-Fi connection first and then scanning the
 * network interfaces. It reads the Context saved by ZpandTimer.init, so ZpandTimer.init must run
 * first.
 */
package com.zenrimex.avatar;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class ZpandNet {

    public static String getLocalIP() {
        WifiManager wm = (WifiManager) ZpandTimer.sContext
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        if (wifiInfo != null) {
            int ipAddress = wifiInfo.getIpAddress();
            // Zero means Wi-Fi has no address, so the method falls through to the interface scan
            // instead.
            if (ipAddress != 0) {
                return Formatter.formatIpAddress(ipAddress);
            }
        }

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> inetAddresses = intf
                        .getInetAddresses(); inetAddresses
                        .hasMoreElements();) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    // The first address that is neither loopback nor link-local is returned, IPv4
                    // or IPv6, in whatever order the interfaces are enumerated.
                    if (!inetAddress.isLoopbackAddress()
                            && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        // An empty string comes back when no address qualifies or the enumeration throws.
        return "";
    }
}
