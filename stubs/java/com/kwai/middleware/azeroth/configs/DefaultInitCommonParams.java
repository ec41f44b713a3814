// Stand-in for the Azeroth middleware's default common parameters: no known location (0.0).
package com.kwai.middleware.azeroth.configs;

public abstract class DefaultInitCommonParams implements InitCommonParams {
    @Override
    public double getLongitude() {
        return 0.0;
    }

    @Override
    public double getLatitude() {
        return 0.0;
    }
}
