/*
 * Fills a map with thirteen route parameter names, each tied to an integer type code, and keeps
 * the given IRouteGroup beside it without the map reading it.
 */
package app.route.params;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Route parameter names mapped to their ARouter type codes.
 */
public class CommentParams extends HashMap<String, Integer> {
    public final IRouteGroup app;

    public CommentParams(IRouteGroup app) {
        this.app = app;
        // Keys match by exact string, so any other spelling or letter case looks up to null.
        put("load_type", 3);
        put("open_comment", 0);
        put("from_push", 0);
        put("item_id", 8);
        put("open_up", 0);
        put("from_route", 8);
        put("comment_id", 8);
        put("tab_id", 8);
        put("view_model_id", 8);
        put("up_text", 8);
        put("author_id", 8);
        put("from_column_type", 3);
        put("up_status", 3);
    }
}
