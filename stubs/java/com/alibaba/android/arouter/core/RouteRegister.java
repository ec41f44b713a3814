// Stand-in for ARouter's auto-register build plugin, which writes these calls into LogisticsCenter when
// the app is packaged: the host has no dex files for ARouter to scan, so the route classes are registered
// here by name, as the plugin does.
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

public final class RouteRegister {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.";

    private RouteRegister() {}

    public static void register() {
        register(ROUTES + "ARouter$$Root$$app");
        register(ROUTES + "ARouter$$Providers$$app");
        // ARouter's own services (interceptors, autowired), which ARouter.init looks up.
        register(ROUTES + "ARouter$$Root$$arouterapi");
        register(ROUTES + "ARouter$$Providers$$arouterapi");
    }

    private static boolean register(String className) {
        Object routes;
        try {
            routes = Class.forName(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return false;
        }
        if (routes instanceof IRouteRoot) ((IRouteRoot) routes).loadInto(Warehouse.groupsIndex);
        if (routes instanceof IProviderGroup) ((IProviderGroup) routes).loadInto(Warehouse.providersIndex);
        return true;
    }
}
