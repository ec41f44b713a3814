// Stand-in for the Azeroth middleware's camera SDK parameters: the URL parameters the camera config request carries.
package com.kwai.middleware.azeroth.configs;

import java.util.Map;

public interface InitCameraSdkParams {
    Map<String, String> getRequestParams();
}
