package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class EnterSourceParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public EnterSourceParams(IRouteGroup app) {
        this.app = app;
        // The model_ keys are objects (11); enter_source alone is a String (8).
        put("model_location", 11);
        put("model_hash_tag", 11);
        put("enter_source", 8);
    }
}
