package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class OriginPhoneParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public OriginPhoneParams(IRouteGroup app) {
        this.app = app;
        // origin_phone is a String (8); need_verify is a boolean (0).
        put("origin_phone", 8);
        put("need_verify", 0);
    }
}
