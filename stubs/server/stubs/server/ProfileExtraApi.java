// Stand-in for the profile service's school search (local test server): the school picker of the profile editor
// (app.profile.edit.SchoolApi) searches this fixed list of made-up school names by part of the name.
package stubs.server;

import static stubs.server.Views.m;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ProfileExtraApi {
    static final String[] SCHOOLS = {
        "Alder Valley University", "Birchwood College", "Cedar Ridge Institute", "Dunmore Technical University",
        "Elmstead Academy of Arts", "Fernhill University", "Granite Bay College", "Harborview University",
        "Ironwood Polytechnic", "Juniper Heights College", "Kestrel Lake University", "Linden Park Institute",
        "Maple Hollow University", "Northgate College of Music", "Oakmere University", "Pinecrest Teachers College",
    };

    static void register(StubServer s) {
        s.route(r -> { // SchoolApi.search: keyword (part of a name, any case), pcursor, count
            String key = r.s("keyword", "").trim().toLowerCase(Locale.ROOT);
            List<String> found = new ArrayList<>();
            for (String name : SCHOOLS) if (name.toLowerCase(Locale.ROOT).contains(key)) found.add(name);
            int from = Math.min(found.size(), Math.max(0, r.i("pcursor", 0)));
            int to = Math.min(found.size(), from + Math.max(1, r.i("count", 20)));
            return m("schools", found.subList(from, to), "hasMore", to < found.size(), "pcursor", to);
        }, "profile/v1/school/search");
    }
}
