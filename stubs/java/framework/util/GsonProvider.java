// Stand-in for the framework's shared Gson instance.
package framework.util;

import com.google.gson.Gson;

public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {}

    public static Gson getGson() { return GSON; }
}
