package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class UserParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public UserParams(IRouteGroup app) {
        this.app = app;
        // user_id is a String extra (code 8), even though it is an identifier.
        put("user_id", 8);
    }
}
