// Stand-in for the Azeroth middleware's init parameters (com.kwai.middleware.azeroth.configs): what Azeroth.init reads.
package com.kwai.middleware.azeroth.configs;

import com.kwai.middleware.azeroth.network.InitApiRequesterParams;

public interface InitParams {
    InitApiRequesterParams getApiRequesterParams();

    InitCameraSdkParams getCameraSdkParams();

    InitCommonParams getCommonParams();
}
