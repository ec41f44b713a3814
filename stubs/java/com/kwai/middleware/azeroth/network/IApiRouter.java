// Stand-in for the Azeroth network SDK's API host router.
package com.kwai.middleware.azeroth.network;

public interface IApiRouter {
    String getHost();

    void switchHost();
}
