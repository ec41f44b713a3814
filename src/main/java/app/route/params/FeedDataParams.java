/*
 * Maps six route parameter names to integer type codes; the IRouteGroup passed in is only stored.
 */
package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class FeedDataParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public FeedDataParams(IRouteGroup app) {
        this.app = app;
        put("feed_data", 11);
        put("download_status", 0);
        put("has_number", 0);
        // log_params is the only key in this table with code 10.
        put("log_params", 10);
        put("position", 3);
        put("author_id", 8);
    }
}
