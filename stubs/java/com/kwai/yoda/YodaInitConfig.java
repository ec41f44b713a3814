// Stand-in for the web-view SDK's init options (over the tree's BridgeInitConfig): keeps the values the app sets.
package com.kwai.yoda;

import android.content.Context;

public class YodaInitConfig extends BridgeInitConfig {
    public int debugLevel;
    public int backButtonDrawable;
    public int closeButtonDrawable;

    /** No early set-up of the web view here. */
    public boolean isPreInitSpringYoda() {
        return false;
    }

    public static class Builder {
        private final YodaInitConfig config = new YodaInitConfig();

        public Builder(Context context) {
        }

        public Builder setDebugLevel(int level) {
            config.debugLevel = level;
            config.mDebugLevel = level;
            return this;
        }

        public Builder setBackButtonDrawable(int res) {
            config.backButtonDrawable = res;
            config.mBackButtonDrawable = res;
            return this;
        }

        public Builder setCloseButtonDrawable(int res) {
            config.closeButtonDrawable = res;
            config.mCloseButtonDrawable = res;
            return this;
        }

        public YodaInitConfig build() {
            return config;
        }
    }
}
