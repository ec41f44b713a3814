/*
 * An OkHttp DNS resolver that answers from a per-host override map when it has an IP for the host
 * and uses the system resolver otherwise.
 */
package com.velbeno.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

public class DownloadDns implements Dns {
    public final Map<String, String> mHostIpMap = new ConcurrentHashMap<>();

    public static final Dns SYSTEM = Dns.SYSTEM;

    public void addHostMap(String host, String ip) {
        // A null or empty IP removes the override, sending the host back to system lookup.
        if (TextUtils.isEmpty(ip)) {
            mHostIpMap.remove(host);
        } else {
            mHostIpMap.put(host, ip);
        }
    }

    public String getHostIP(@NonNull String host) {
        return mHostIpMap.get(host);
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        String ip = mHostIpMap.get(host);
        if (!TextUtils.isEmpty(ip)) {
            // The stored string is passed to getAllByName, so an IP literal yields that single
            // address.
            InetAddress[] addresses = InetAddress.getAllByName(ip);
            return Arrays.asList(addresses);
        } else {
            return SYSTEM.lookup(host);
        }
    }
}
