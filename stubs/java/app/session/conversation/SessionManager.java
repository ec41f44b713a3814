// Stand-in for the IM SDK's session (conversation list) manager of one sub-business: it keeps a conversation for each
// (target type, target) pair that a sync names; no long link or database here.
package app.session.conversation;

import android.util.Pair;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.msg.KwaiMsg;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionManager {
    private final String subBiz;
    private final Map<Pair<Integer, String>, KwaiConversation> conversations = new LinkedHashMap<>();

    public SessionManager(String subBiz, Object unused) {
        this.subBiz = subBiz;
    }

    public void syncConversations(List<KwaiMsg> messages, Set pairs, int source, int bizType, String extra) {
        for (Object o : pairs) {
            @SuppressWarnings("unchecked") Pair<Integer, String> pair = (Pair<Integer, String>) o;
            if (!conversations.containsKey(pair)) conversations.put(pair, new KwaiConversation(pair.first, pair.second));
        }
    }

    /** The newer conversation replaces the older one under its (type, target). */
    public static void updateConversation(KwaiConversation old, KwaiConversation updated) {
        if (old == null || updated == null) return;
        for (SessionManager manager : MANAGERS) {
            Pair<Integer, String> key = new Pair<>(old.getTargetType(), old.getTarget());
            if (manager.conversations.containsKey(key)) manager.conversations.put(key, updated);
        }
    }

    private static final java.util.List<SessionManager> MANAGERS = new java.util.concurrent.CopyOnWriteArrayList<>();
    { MANAGERS.add(this); }
}
