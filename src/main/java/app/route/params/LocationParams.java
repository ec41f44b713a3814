package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class LocationParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public LocationParams(IRouteGroup app) {
        this.app = app;
        // All three are String extras (code 8); a repeated key would replace the earlier entry.
        put("location_name", 8);
        put("sub_page", 8);
        put("location_id", 8);
    }
}
