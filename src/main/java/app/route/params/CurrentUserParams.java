package app.route.params;

import com.alibaba.android.arouter.routes.ARouter$$Group$$app;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class CurrentUserParams extends HashMap<String, Integer> {
    public final ARouter$$Group$$app app;

    /**
     * Keys must match the extra names callers pass; 8 marks a String value.
     */
    public CurrentUserParams(ARouter$$Group$$app app) {
        this.app = app;
        put("current_user_id", 8);
    }
}
