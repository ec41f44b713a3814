package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class EnterFromParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public EnterFromParams(IRouteGroup app) {
        this.app = app;
        // Single String extra (code 8); the key is a case-sensitive extra name.
        put("enter_from", 8);
    }
}
