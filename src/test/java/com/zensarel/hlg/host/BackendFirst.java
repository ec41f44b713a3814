package com.zensarel.hlg.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Before each test's Application is created: the stand-in server is up and the API URL setting points at it, as the
 *  start command has it before the app's start (whose tasks build the API client with that URL). */
public final class BackendFirst implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (System.getProperty(app.base.FeatureConfig.AppEnvironment.KEY_API_URL) == null) Backend.start();
    }
}
