package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class FeedItemParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public FeedItemParams(IRouteGroup app) {
        this.app = app;
        // feed_item_id is a String (8), not a numeric type.
        put("feed_item_id", 8);
    }
}
