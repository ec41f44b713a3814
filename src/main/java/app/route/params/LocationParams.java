package app.route.params;

import com.alibaba.android.arouter.routes.ARouter$$Group$$app;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class LocationParams extends HashMap<String, Integer> {
    public final ARouter$$Group$$app app;

    public LocationParams(ARouter$$Group$$app app) {
        this.app = app;
        // All three are String extras (code 8); a repeated key would replace the earlier entry.
        put("location_name", 8);
        put("sub_page", 8);
        put("location_id", 8);
    }
}
