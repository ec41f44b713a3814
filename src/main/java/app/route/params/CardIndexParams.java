package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class CardIndexParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public CardIndexParams(IRouteGroup app) {
        this.app = app;
        put("epoxyId", 8);
        // cardIndex and direction are ints (3); epoxyId stays a String (8) as in the other maps.
        put("cardIndex", 3);
        put("direction", 3);
    }
}
