package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class WorkTypeParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public WorkTypeParams(IRouteGroup app) {
        this.app = app;
        // Upper- and lower-case keys are distinct; CURRENT_HASH_TAG is an object (11), work_type
        // an int (3).
        put("CURRENT_HASH_TAG", 11);
        put("work_type", 3);
        put("creation_id", 8);
    }
}
