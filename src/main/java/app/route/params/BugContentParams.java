package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class BugContentParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public BugContentParams(IRouteGroup app) {
        this.app = app;
        // Lower-case bug_content is a different key from TeamProjectParams' BUG_CONTENT;
        // service_id is an int (3).
        put("bug_content", 8);
        put("account_id", 8);
        put("service_id", 3);
    }
}
