// Stand-in server part: "comment/v1/locate", the comment SDK's jump to one comment: the page of an object's root
// comments (newest first, as comment/v1/list) that holds the comment or the root comment it replies under. Paging
// goes on from there with comment/v1/list.
package stubs.server;

import java.util.Comparator;
import java.util.List;

final class CommentLocateApi {
    private CommentLocateApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.route(r -> {
            String objectId = Social.objectId(r);
            Store.Comment c = st.comments.get(r.s("commentId"));
            if (c == null || c.deleted || !objectId.equals(c.objectId)) throw Api.fail(404, "no such comment");
            String rootId = c.rootId == null ? c.id : c.rootId;
            List<Store.Comment> all = st.comments(objectId, null);
            all.sort(Comparator.comparingLong((Store.Comment x) -> -x.time));
            int index = 0;
            while (index < all.size() && !all.get(index).id.equals(rootId)) index++;
            r.params.put("pcursor", Integer.toString(index / Api.size(r, 20) + 1));
            return Social.commentPage(s, r, all, true);
        }, "comment/v1/locate");
    }
}
