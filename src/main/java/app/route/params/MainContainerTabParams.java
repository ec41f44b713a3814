package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class MainContainerTabParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public MainContainerTabParams(IRouteGroup app) {
        this.app = app;
        // Code 11 marks an object value rather than a primitive or a String.
        put("main_container_tab", 11);
    }
}
