package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class EnterRouteParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public EnterRouteParams(IRouteGroup app) {
        this.app = app;
        // Both keys are String extras (8), including epoxyId, matching its type in other maps.
        put("epoxyId", 8);
        put("enter_route", 8);
    }
}
