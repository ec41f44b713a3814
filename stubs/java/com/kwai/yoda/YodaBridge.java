// Stand-in for the web-view SDK's bridge entry: the bridge options are the ones Yoda was set up with.
package com.kwai.yoda;

public class YodaBridge {
    private static final YodaBridge INSTANCE = new YodaBridge();

    public static YodaBridge get() {
        return INSTANCE;
    }

    public BridgeInitConfig getConfig() {
        return Yoda.get().getConfig();
    }
}
