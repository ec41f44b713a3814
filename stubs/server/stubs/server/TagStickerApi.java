package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.server.Views.*;

/**
 * The tag search's brands (type 4) and goods (type 5), a small fixed catalog, and the offer to create a tag of
 * one's own from the search text (TagSearchApi.searchTag/searchAllTags answer it as "diyTag").
 */
final class TagStickerApi {
    private TagStickerApi() {}

    /** id, name, description, colour of the placeholder picture. */
    private static final String[][] BRANDS = {
        {"60001", "Acme Paints", "Paints and inks", "D9534F"},
        {"60002", "Northwind Paper", "Paper and sketchbooks", "5BC0DE"},
        {"60003", "Blue Easel", "Easels and frames", "337AB7"},
    };
    private static final String[][] GOODS = {
        {"70001", "Watercolor set", "24 colours, Acme Paints", "F0AD4E"},
        {"70002", "Sketchbook A5", "120 pages, Northwind Paper", "5CB85C"},
        {"70003", "Brush pen", "Fine tip, black", "777777"},
    };

    /** The brands (type 4) or goods (type 5) whose name or description has q. */
    static List<Object> stickers(Req r, int type, String q) {
        List<Object> out = new ArrayList<>();
        for (String[] g : type == 4 ? BRANDS : type == 5 ? GOODS : new String[0][]) {
            if (matches(g[1], q) || matches(g[2], q))
                out.add(sticker(g[0], type, g[1], g[2], null, img(r, "media/img/" + g[3] + "_200x200.png", 200, 200), q));
        }
        return out;
    }

    /** The offer to create q as a tag, unless q is empty or a hashtag of that name exists. */
    static Map<String, Object> diyTag(StubServer s, String q) {
        if (q == null || q.isBlank()) return null;
        for (Store.Tag t : s.store.tags.values()) if (t.name.equalsIgnoreCase(q.trim())) return null;
        return m("title", q.trim(), "subTitle", "Create this tag", "hashTagIndexes", indexes(q.trim(), q.trim()));
    }
}
