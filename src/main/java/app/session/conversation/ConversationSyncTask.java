/*
 * RxJava Action that defers a conversation sync: when run, it passes the stored request's
 * messages, source, biz type and extra, together with the stored set of pairs, to the manager's
 * syncConversations.
 */
package app.session.conversation;

import app.session.request.SyncRequest;

import io.reactivex.functions.Action;

import java.util.Set;

public class ConversationSyncTask implements Action {
    public final SessionManager manager;

    public final SyncRequest request;

    public final Set pairs;

    public ConversationSyncTask(SessionManager manager, final SyncRequest syncRequest, final Set set) {
        this.manager = manager;
        this.request = syncRequest;
        this.pairs = set;
    }

    @Override
    public void run() {
        this.manager.syncConversations(this.request.getMessages(), this.pairs, this.request.getSource(), this.request.getBizType(), this.request.getExtra());
    }
}
