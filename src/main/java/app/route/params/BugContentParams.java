package app.route.params;

import com.alibaba.android.arouter.routes.ARouter$$Group$$app;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class BugContentParams extends HashMap<String, Integer> {
    public final ARouter$$Group$$app app;

    public BugContentParams(ARouter$$Group$$app app) {
        this.app = app;
        // Lower-case bug_content is a different key from TeamProjectParams' BUG_CONTENT;
        // service_id is an int (3).
        put("bug_content", 8);
        put("account_id", 8);
        put("service_id", 3);
    }
}
