// Stand-in for the app's backend (local test server): the launch-screen ads (SplashApi.getOpenScreenList,
// app/api/SplashApi.kt, read as com.pelnovik.splash.SplashResp). The seed's "splash" gives the config
// (duration: millis between two shows, showCount: shows a day) and the items; an item's "image"
// {color, w, h} is a picture this server serves (media/img/...). Items are online from a day before the
// server started until 30 days after it.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.server.Views.m;

final class SplashApi {
    private SplashApi() {}

    static void register(StubServer s) {
        long online = System.currentTimeMillis() - Store.DAY, offline = online + 31 * Store.DAY;
        s.route(r -> {
            JsonObject sp = s.store.splash;
            List<Object> data = new ArrayList<>();
            if (sp.has("items")) for (JsonElement e : sp.getAsJsonArray("items")) {
                JsonObject o = e.getAsJsonObject(), img = o.getAsJsonObject("image");
                int w = img.get("w").getAsInt(), h = img.get("h").getAsInt();
                String url = StubServer.base(r) + "media/img/" + img.get("color").getAsString().replace("#", "") + "_" + w + "x" + h + ".png";
                data.add(m("id", o.get("id").getAsString(), "type", 1, "scheme", o.has("scheme") ? o.get("scheme").getAsString() : "",
                        "sort", o.has("sort") ? o.get("sort").getAsInt() : 0, "onlineDate", online, "offlineDate", offline, "status", 1,
                        "closeSeconds", o.has("closeSeconds") ? o.get("closeSeconds").getAsInt() : 3,
                        "materialInfos", List.of(m("url", url, "width", w, "height", h))));
            }
            Map<String, Object> out = m("data", data);
            if (sp.has("config")) out.put("config", sp.get("config"));
            return out;
        }, "configure/v2/openScreenList");
    }
}
