// Stand-in for the smart-DNS SDK: no DNS service here, so URLs are used as they are.
package com.kwai.video.smartdns;

public class KSSmartDns {
    private static final KSSmartDns INSTANCE = new KSSmartDns();

    public static KSSmartDns getInstance() {
        return INSTANCE;
    }

    public String resolveUrl(String url) {
        return url;
    }
}
