package app.route.params;

import com.alibaba.android.arouter.routes.ARouter$$Group$$app;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class EnterFromParams extends HashMap<String, Integer> {
    public final ARouter$$Group$$app app;

    public EnterFromParams(ARouter$$Group$$app app) {
        this.app = app;
        // Single String extra (code 8); the key is a case-sensitive extra name.
        put("enter_from", 8);
    }
}
