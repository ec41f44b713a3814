package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class SubPageUserParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public SubPageUserParams(IRouteGroup app) {
        this.app = app;
        // Combines the sub_page and user_id keys, both String extras with code 8.
        put("sub_page", 8);
        put("user_id", 8);
    }
}
