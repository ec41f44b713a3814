/*
 * Maps eight route parameter names to integer type codes and stores the given IRouteGroup.
 */
package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class PicSelectParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public PicSelectParams(IRouteGroup app) {
        this.app = app;
        put("CRAFT_ID", 4);
        put("START_INDEX", 3);
        put("model_location", 11);
        put("model_hash_tag", 11);
        put("is_draft", 0);
        // Compared with CraftModelParams, this table adds PIC_MAX_NUM and SELECT_VIDEO and drops
        // model_list, keeping the shared keys at the same codes.
        put("PIC_MAX_NUM", 3);
        put("SELECT_VIDEO", 0);
        put("creation_id", 8);
    }
}
