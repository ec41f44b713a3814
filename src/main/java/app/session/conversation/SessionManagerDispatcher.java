/*
 * BizDispatcher whose create builds a new SessionManager for the given subBiz, passing null as the
 * second argument.
 */
package app.session.conversation;

import com.kwai.chat.sdk.signal.BizDispatcher;

public final class SessionManagerDispatcher extends BizDispatcher<SessionManager> {
    @Override // com.kwai.chat.sdk.signal.BizDispatcher
    public SessionManager create(String subBiz) {
        return new SessionManager(subBiz, null);
    }
}
