// Stand-in for the web-view SDK's init options: keeps the values the app sets.
package com.kwai.yoda;

import android.content.Context;

public class YodaInitConfig {
    public int debugLevel;
    public int backButtonDrawable;
    public int closeButtonDrawable;

    public static class Builder {
        private final YodaInitConfig config = new YodaInitConfig();

        public Builder(Context context) {
        }

        public Builder setDebugLevel(int level) {
            config.debugLevel = level;
            return this;
        }

        public Builder setBackButtonDrawable(int res) {
            config.backButtonDrawable = res;
            return this;
        }

        public Builder setCloseButtonDrawable(int res) {
            config.closeButtonDrawable = res;
            return this;
        }

        public YodaInitConfig build() {
            return config;
        }
    }
}
