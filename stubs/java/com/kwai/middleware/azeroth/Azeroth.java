// Stand-in for the Azeroth middleware's entry point: hands out API requester builders.
package com.kwai.middleware.azeroth;

import com.kwai.middleware.azeroth.network.AzerothApiRequester;

public class Azeroth {
    private static final Azeroth INSTANCE = new Azeroth();

    public static Azeroth get() {
        return INSTANCE;
    }

    public AzerothApiRequester.Builder newApiRequesterBuilder(String name) {
        return new AzerothApiRequester.Builder(name);
    }
}
