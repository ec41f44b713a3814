package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class HashtagParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public HashtagParams(IRouteGroup app) {
        this.app = app;
        // The key is case-sensitive, and 8 is ARouter's type code for a String.
        put("hashtag_id", 8);
    }
}
