package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class CurrentUserParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    /**
     * Keys must match the extra names callers pass; 8 marks a String value.
     */
    public CurrentUserParams(IRouteGroup app) {
        this.app = app;
        put("current_user_id", 8);
    }
}
