package app.route.params;

import com.alibaba.android.arouter.routes.ARouter$$Group$$app;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class MainContainerTabParams extends HashMap<String, Integer> {
    public final ARouter$$Group$$app app;

    public MainContainerTabParams(ARouter$$Group$$app app) {
        this.app = app;
        // Code 11 marks an object value rather than a primitive or a String.
        put("main_container_tab", 11);
    }
}
