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

    /** The common parameters the SDK was set up with: here only the application context (the running application). */
    public CommonParams getCommonParams() {
        return CommonParams.INSTANCE;
    }

    public static final class CommonParams {
        static final CommonParams INSTANCE = new CommonParams();

        public android.content.Context getContext() {
            try {
                return (android.content.Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    }
}
