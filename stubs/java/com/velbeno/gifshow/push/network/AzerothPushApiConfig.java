// Stand-in for the push SDK's Azeroth API config: the host router and path infix of its requests.
package com.velbeno.gifshow.push.network;

import com.kwai.middleware.azeroth.network.IApiRouter;
import com.velbeno.gifshow.push.api.PushApiConfig;

public abstract class AzerothPushApiConfig implements PushApiConfig {
    public abstract IApiRouter getApiRouter();

    public abstract String getUrlPathInfix();
}
