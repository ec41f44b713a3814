package app.route.params;

import com.alibaba.android.arouter.routes.ARouter$$Group$$app;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class WorkTypeParams extends HashMap<String, Integer> {
    public final ARouter$$Group$$app app;

    public WorkTypeParams(ARouter$$Group$$app app) {
        this.app = app;
        // Upper- and lower-case keys are distinct; CURRENT_HASH_TAG is an object (11), work_type
        // an int (3).
        put("CURRENT_HASH_TAG", 11);
        put("work_type", 3);
        put("creation_id", 8);
    }
}
