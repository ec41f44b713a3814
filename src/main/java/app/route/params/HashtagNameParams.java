/*
 * Maps five route parameter names to integer type codes, one with 0 and the rest with 8, and
 * stores the given IRouteGroup.
 */
package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class HashtagNameParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public HashtagNameParams(IRouteGroup app) {
        this.app = app;
        put("open_comment", 0);
        put("hashtag_id", 8);
        put("sub_page", 8);
        put("comment_id", 8);
        put("hashtag_name", 8);
    }
}
