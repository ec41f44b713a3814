// Stand-in for the IM SDK's conversation change callback.
package app.imsdk.listener;

import com.kwai.imsdk.KwaiConversation;

import java.util.List;

public interface ConversationChangeCallback {
    void onConversationListChanged(int type, List<KwaiConversation> changedList);

    void onConversationListUpdated(int type, List<KwaiConversation> changedList);
}
