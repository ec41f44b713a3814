package app.route.params;

import com.alibaba.android.arouter.routes.ARouter$$Group$$app;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class HashtagParams extends HashMap<String, Integer> {
    public final ARouter$$Group$$app app;

    public HashtagParams(ARouter$$Group$$app app) {
        this.app = app;
        // The key is case-sensitive, and 8 is ARouter's type code for a String.
        put("hashtag_id", 8);
    }
}
