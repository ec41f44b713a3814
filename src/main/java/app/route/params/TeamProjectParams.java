package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class TeamProjectParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public TeamProjectParams(IRouteGroup app) {
        this.app = app;
        // Codes differ by key: 3 is int, 0 is boolean, 8 is String.
        put("TEAM_PROJECT_ID", 3);
        put("IS_EDIT", 0);
        put("BUG_CONTENT", 8);
    }
}
