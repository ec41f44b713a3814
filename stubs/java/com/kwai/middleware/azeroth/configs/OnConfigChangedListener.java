// Stand-in for the Azeroth middleware's config change listener.
package com.kwai.middleware.azeroth.configs;

public interface OnConfigChangedListener {
    void onConfigChanged(String config);
}
