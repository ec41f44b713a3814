package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class ContentParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public ContentParams(IRouteGroup app) {
        this.app = app;
        // content is carried as a String extra, type code 8.
        put("content", 8);
    }
}
