/*
 * Maps seven route parameter names to integer type codes and keeps the given IRouteGroup.
 */
package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class GroupParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public GroupParams(IRouteGroup app) {
        this.app = app;
        put("icon_source", 8);
        put("group_member_count", 8);
        // Lookups need this exact key spelling; a differently spelled name would miss the entry
        // and get null.
        put("group_avartar_url", 8);
        put("show_reminder", 0);
        put("group_name", 8);
        put("group_id", 8);
        put("comment_id", 8);
    }
}
