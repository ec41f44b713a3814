/*
 * Maps four route parameter names to integer type codes and stores the given IRouteGroup.
 */
package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class VideoCoverParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public VideoCoverParams(IRouteGroup app) {
        this.app = app;
        put("video_cover_info", 11);
        // These three entries match EnterSourceParams key for key and code for code; only
        // video_cover_info is added.
        put("model_location", 11);
        put("model_hash_tag", 11);
        put("enter_source", 8);
    }
}
