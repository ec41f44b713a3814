// Stand-in for the Azeroth middleware's common request parameters: the URL parameters and cookies every request carries.
package com.kwai.middleware.azeroth.network;

import java.util.HashMap;
import java.util.Map;

public class BaseApiParams {
    private final java.util.List<AzerothApiParams> mExtraParams = new java.util.ArrayList<>();

    /** Extra parameters whose URL parameters are added to every request. */
    public BaseApiParams addApiParams(AzerothApiParams params) {
        mExtraParams.add(params);
        return this;
    }

    public Map<String, String> getUrlParams() {
        Map<String, String> m = new HashMap<>();
        m.put("countryCode", java.util.Locale.getDefault().getCountry());
        for (AzerothApiParams extra : mExtraParams) {
            m.putAll(extra.getUrlParams());
        }
        return m;
    }

    public void processCookieMap(Map<String, String> cookies) {
    }
}
