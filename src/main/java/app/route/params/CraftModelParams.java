/*
 * Maps seven route parameter names to integer type codes and stores the given IRouteGroup.
 */
package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class CraftModelParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public CraftModelParams(IRouteGroup app) {
        this.app = app;
        put("model_list", 11);
        // Keys are case-sensitive, so upper-case names such as CRAFT_ID stay distinct from
        // lower-case ones.
        put("CRAFT_ID", 4);
        put("model_location", 11);
        put("START_INDEX", 3);
        put("model_hash_tag", 11);
        put("is_draft", 0);
        put("creation_id", 8);
    }
}
