// Stand-in for the Azeroth middleware's common request parameters: the URL parameters and cookies every request carries.
package com.kwai.middleware.azeroth.network;

import java.util.HashMap;
import java.util.Map;

public class BaseApiParams {
    public Map<String, String> getUrlParams() {
        Map<String, String> m = new HashMap<>();
        m.put("countryCode", java.util.Locale.getDefault().getCountry());
        return m;
    }

    public void processCookieMap(Map<String, String> cookies) {
    }
}
