// Stand-in for the Flutter page-stack SDK's init config.
package com.kuaishou.flutter.pagestack;

import io.flutter.embedding.android.FlutterEngineConfigurator;

public class FlutterPageInitConfig {
    final FlutterEngineConfigurator engineConfigurator;
    final long engineReleaseDuration;

    private FlutterPageInitConfig(Builder b) {
        engineConfigurator = b.engineConfigurator;
        engineReleaseDuration = b.engineReleaseDuration;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private FlutterEngineConfigurator engineConfigurator;
        private long engineReleaseDuration;

        public Builder setEngineConfigurator(FlutterEngineConfigurator c) {
            engineConfigurator = c;
            return this;
        }

        /** How long an unused engine is kept; -1 keeps it for good. */
        public Builder setEngineReleaseDuration(long ms) {
            engineReleaseDuration = ms;
            return this;
        }

        public FlutterPageInitConfig build() {
            return new FlutterPageInitConfig(this);
        }
    }
}
