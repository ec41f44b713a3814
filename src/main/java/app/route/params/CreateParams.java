package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class CreateParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public CreateParams(IRouteGroup app) {
        this.app = app;
        put("create_id", 8);
        // create_id and epoxyId are Strings (8); onlyOpenEdit is a boolean (code 0).
        put("epoxyId", 8);
        put("onlyOpenEdit", 0);
    }
}
