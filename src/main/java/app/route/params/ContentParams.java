package app.route.params;

import com.alibaba.android.arouter.routes.ARouter$$Group$$app;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class ContentParams extends HashMap<String, Integer> {
    public final ARouter$$Group$$app app;

    public ContentParams(ARouter$$Group$$app app) {
        this.app = app;
        // content is carried as a String extra, type code 8.
        put("content", 8);
    }
}
