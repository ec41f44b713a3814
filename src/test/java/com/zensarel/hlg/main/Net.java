package com.zensarel.hlg.main;

import com.velbeno.retrofit.RetrofitInitConfig;
import com.velbeno.retrofit.RetrofitManager;
import java.lang.reflect.Proxy;
import org.robolectric.RuntimeEnvironment;

/** Starts the local server and gives the API client the init config that the (not yet built) passport start-up task sets: the signed-in user, no location. */
final class Net {
    private Net() {}

    static void start() {
        com.zensarel.hlg.host.Backend.start();
        RetrofitManager.getInstance().init((RetrofitInitConfig) Proxy.newProxyInstance(Net.class.getClassLoader(),
                new Class<?>[] {RetrofitInitConfig.class}, (p, m, a) -> m.getName().equals("getContext") ? RuntimeEnvironment.getApplication()
                        : m.getName().equals("getUserID") ? com.zensarel.hlg.base.UserManager.INSTANCE.getUserId()
                        : m.getReturnType() == String.class ? "" : m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null));
    }
}
