/*
 * Maps seven route parameter names to integer type codes and stores the given IRouteGroup.
 */
package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class VideoModelParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public VideoModelParams(IRouteGroup app) {
        this.app = app;
        // CRAFT_ID, model_location, model_hash_tag, is_draft and creation_id carry the same codes
        // as in CraftModelParams.
        put("CRAFT_ID", 4);
        put("cover", 8);
        put("model_location", 11);
        put("model_hash_tag", 11);
        put("is_draft", 0);
        put("video_model", 11);
        put("creation_id", 8);
    }
}
