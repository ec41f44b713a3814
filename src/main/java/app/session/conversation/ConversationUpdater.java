/*
 * RxJava Function that calls SessionManager.updateConversation with the stored conversation and
 * each incoming KwaiConversation, then returns that same incoming object downstream.
 */
package app.session.conversation;

import com.kwai.imsdk.KwaiConversation;

import io.reactivex.functions.Function;

public final class ConversationUpdater implements Function {

    private final KwaiConversation conversation;

    public ConversationUpdater(KwaiConversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public final Object apply(Object obj) {
        KwaiConversation conversation = this.conversation;
        // Unchecked cast: an input that is not a KwaiConversation throws ClassCastException here.
        KwaiConversation kwaiConversation = (KwaiConversation) obj;
        SessionManager.updateConversation(conversation, kwaiConversation);
        return kwaiConversation;
    }
}
