// Stand-in server part: "comment/v1/locate", the comment SDK's jump to one comment: the page of an object's comments
// and replies (newest first, flat, as comment/v1/list) that holds the comment. Paging
// goes on from there with comment/v1/list.
package stubs.server;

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
            List<Store.Comment> all = Social.flat(st, objectId);
            int index = 0;
            while (index < all.size() && !all.get(index).id.equals(c.id)) index++;
            r.params.put("pcursor", Integer.toString(index / Api.size(r, 20) + 1));
            return Social.commentPage(s, r, all, false);
        }, "comment/v1/locate");
    }
}
