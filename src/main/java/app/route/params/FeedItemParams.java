package app.route.params;

import com.alibaba.android.arouter.routes.ARouter$$Group$$app;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class FeedItemParams extends HashMap<String, Integer> {
    public final ARouter$$Group$$app app;

    public FeedItemParams(ARouter$$Group$$app app) {
        this.app = app;
        // feed_item_id is a String (8), not a numeric type.
        put("feed_item_id", 8);
    }
}
