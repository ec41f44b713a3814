package app.route.params;

import com.alibaba.android.arouter.routes.ARouter$$Group$$app;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class UserParams extends HashMap<String, Integer> {
    public final ARouter$$Group$$app app;

    public UserParams(ARouter$$Group$$app app) {
        this.app = app;
        // user_id is a String extra (code 8), even though it is an identifier.
        put("user_id", 8);
    }
}
