package app.route.params;

import com.alibaba.android.arouter.routes.ARouter$$Group$$app;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class SubPageUserParams extends HashMap<String, Integer> {
    public final ARouter$$Group$$app app;

    public SubPageUserParams(ARouter$$Group$$app app) {
        this.app = app;
        // Combines the sub_page and user_id keys, both String extras with code 8.
        put("sub_page", 8);
        put("user_id", 8);
    }
}
