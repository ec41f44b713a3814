// Stand-in for the Azeroth middleware's extra API parameters: URL parameters added to every request.
package com.kwai.middleware.azeroth.network;

import java.util.Map;

public interface AzerothApiParams {
    Map<String, String> getUrlParams();
}
