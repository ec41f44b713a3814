package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class SubPageParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public SubPageParams(IRouteGroup app) {
        this.app = app;
        // sub_page is declared a String (code 8), not a number.
        put("sub_page", 8);
    }
}
