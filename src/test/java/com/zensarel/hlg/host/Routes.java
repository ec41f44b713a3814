package com.zensarel.hlg.host;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/** Opens an app route the way a link in the app does: through ARouter, with string extras. */
final class Routes {
    private Routes() {}

    /** Returns what the route gives: a fragment route hands back its page, which the caller shows. */
    static Object open(String spec) {
        String[] parts = spec.split("\\s+");
        Postcard card = ARouter.getInstance().build(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq > 0) card.withString(parts[i].substring(0, eq), parts[i].substring(eq + 1));
        }
        return card.navigation();
    }
}
