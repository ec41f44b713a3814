package app.route.params;

import com.alibaba.android.arouter.routes.ARouter$$Group$$app;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class SubPageParams extends HashMap<String, Integer> {
    public final ARouter$$Group$$app app;

    public SubPageParams(ARouter$$Group$$app app) {
        this.app = app;
        // sub_page is declared a String (code 8), not a number.
        put("sub_page", 8);
    }
}
