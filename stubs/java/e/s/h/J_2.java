package e.s.h;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.im.BaseSendCallback;
import app.im.ListCallback;
import app.im.LoadMessageListener;
import app.im.MessageListener;
import app.imsdk.listener.ConversationChangeCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.backend.StandInBackend;

/**
 * Stands in for the IM SDK's manager (obfuscated name e.s.h.J_2). Conversations and messages are kept by the
 * local server (im/v1/...) and reached over HTTP; the listeners hear of the changes made here. Connect state:
 * 0 not connected, 1 connected.
 */
public class J_2 {
    private static final J_2 INSTANCE = new J_2();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile String userId, token;
    private volatile int connectState;
    private final Map<Integer, List<KwaiConversation>> conversations = new ConcurrentHashMap<>();
    private final Map<String, List<KwaiMsg>> messages = new ConcurrentHashMap<>();
    private final Set<Long> sending = ConcurrentHashMap.newKeySet();
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<ConversationChangeCallback> conversationListeners = new CopyOnWriteArrayList<>();
    private long localSeq;

    public static J_2 b() { return INSTANCE; }

    /** The signed-in user changed. */
    public static void b(String userId) { INSTANCE.userId = userId; }

    /** IM login: connects at once. */
    public static void a(String token, String sid, String security, V listener) {
        INSTANCE.token = token;
        INSTANCE.connectState = 1;
        if (listener != null) INSTANCE.main.post(() -> listener.onStateChange(1));
    }

    /** IM logout. */
    public static void a(x callback) {
        INSTANCE.connectState = 0;
        INSTANCE.token = null;
        INSTANCE.conversations.clear();
        INSTANCE.messages.clear();
        if (callback != null) INSTANCE.main.post(callback::onSuccess);
    }

    public String getUserId() { return userId; }

    public void a(Context context, F config) {}

    /** Foreground (true) or background. */
    public void a(boolean foreground) {}

    public void a(int category, P<List<KwaiConversation>> callback) {
        load(category, new ListCallback<List<KwaiConversation>>() {
            @Override public void onSuccess(List<KwaiConversation> list) { callback.a(list); }
            @Override public void onError(int code, String msg) { callback.onError(code, msg); }
        });
    }

    /** Clears the unread count of a conversation. */
    public void a(KwaiConversation conversation, boolean clean, x callback) { markRead(conversation, callback); }

    public int getConnectState() { return connectState; }

    public boolean isSending(long clientSeq) { return sending.contains(clientSeq); }

    public void addMessageListener(MessageListener listener) { messageListeners.add(listener); }

    public void addConversationListener(ConversationChangeCallback listener) { conversationListeners.add(listener); }

    public List<KwaiConversation> getCachedConversations(int category) {
        List<KwaiConversation> list = conversations.get(category);
        return list == null ? Collections.emptyList() : list;
    }

    public List<KwaiMsg> getCachedMessages(KwaiConversation conversation) {
        List<KwaiMsg> list = messages.get(conversation.getTarget());
        return list == null ? Collections.emptyList() : list;
    }

    public void loadConversationList(int category, int count, Set<String> displayTypes, ListCallback<List<KwaiConversation>> callback) {
        load(category, callback);
    }

    private void load(int category, ListCallback<List<KwaiConversation>> callback) {
        StandInBackend.postAsync("im/v1/conversations", form("category", category), new StandInBackend.Callback() {
            @Override public void onSuccess(JsonObject body) {
                List<KwaiConversation> list = new ArrayList<>();
                for (com.google.gson.JsonElement e : body.getAsJsonArray("conversations")) list.add(StandInBackend.GSON.fromJson(e, KwaiConversation.class));
                conversations.put(category, list);
                callback.onSuccess(list);
            }
            @Override public void onFailed(Throwable error) { callback.onError(code(error), error.getMessage()); }
        });
    }

    public void markRead(KwaiConversation conversation, x callback) {
        StandInBackend.postAsync("im/v1/read", form("targetId", conversation.getTarget()), result(callback));
    }

    public void deleteConversation(KwaiConversation conversation, boolean cleanCache, x callback) {
        StandInBackend.postAsync("im/v1/delete", form("targetId", conversation.getTarget()), new StandInBackend.Callback() {
            @Override public void onSuccess(JsonObject body) {
                for (List<KwaiConversation> list : conversations.values()) list.removeIf(c -> c.getTarget().equals(conversation.getTarget()));
                if (cleanCache) messages.remove(conversation.getTarget());
                if (callback != null) callback.onSuccess();
            }
            @Override public void onFailed(Throwable error) { if (callback != null) callback.onError(code(error), error.getMessage()); }
        });
    }

    /** Loads the page of messages older than anchorSeq (-1: the newest page). */
    public void loadMessages(KwaiConversation conversation, long anchorSeq, int count, boolean older, LoadMessageListener listener) {
        StandInBackend.postAsync("im/v1/messages", form("targetId", conversation.getTarget(), "anchorSeq", anchorSeq, "count", count), new StandInBackend.Callback() {
            @Override public void onSuccess(JsonObject body) {
                List<KwaiMsg> page = new ArrayList<>();
                for (com.google.gson.JsonElement e : body.getAsJsonArray("messages")) page.add(StandInBackend.GSON.fromJson(e, KwaiMsg.class));
                List<KwaiMsg> cached = messages.computeIfAbsent(conversation.getTarget(), k -> new CopyOnWriteArrayList<>());
                for (KwaiMsg m : page) if (cached.stream().noneMatch(c -> c.getSeq() == m.getSeq())) cached.add(m);
                cached.sort((a, b) -> Long.compare(a.getSeq(), b.getSeq()));
                listener.onMessagesLoaded(body.get("hasMore").getAsBoolean(), page);
            }
            @Override public void onFailed(Throwable error) { listener.onError(code(error), error.getMessage()); }
        });
    }

    public void sendMessage(KwaiMsg msg, BaseSendCallback callback) {
        long clientSeq;
        synchronized (this) { clientSeq = ++localSeq; }
        msg.setClientSeq(clientSeq);
        msg.setSender(userId);
        msg.setOutboundStatus(0);
        sending.add(clientSeq);
        callback.onSendStart(msg);
        callback.onSendProcessing(msg);
        StandInBackend.postAsync("im/v1/send", form("targetId", msg.getTarget(), "targetType", msg.getTargetType(), "text", msg.getText()), new StandInBackend.Callback() {
            @Override public void onSuccess(JsonObject body) {
                KwaiMsg sent = StandInBackend.GSON.fromJson(body.get("message"), KwaiMsg.class);
                msg.setSeq(sent.getSeq());
                msg.setId(sent.getId());
                msg.setSentTime(sent.getSentTime());
                msg.setOutboundStatus(1);
                sending.remove(clientSeq);
                messages.computeIfAbsent(msg.getTarget(), k -> new CopyOnWriteArrayList<>()).add(msg);
                callback.onSendSuccess(msg);
                for (MessageListener l : messageListeners) l.onMessageListChanged(1, Collections.singletonList(msg));
                List<KwaiConversation> changed = Collections.singletonList(conversationOf(msg));
                for (ConversationChangeCallback l : conversationListeners) l.onConversationListChanged(0, changed);
            }
            @Override public void onFailed(Throwable error) {
                msg.setOutboundStatus(2);
                sending.remove(clientSeq);
                callback.onSendFailed(msg, code(error), error.getMessage());
            }
        });
    }

    /** The message's conversation as stored here (a new one if none is), with the message as its latest. */
    private KwaiConversation conversationOf(KwaiMsg msg) {
        JsonObject c = new JsonObject();
        for (KwaiConversation k : getCachedConversations(0)) if (k.getTarget().equals(msg.getTarget())) c = StandInBackend.GSON.toJsonTree(k).getAsJsonObject();
        c.addProperty("target", msg.getTarget());
        c.addProperty("targetType", msg.getTargetType());
        c.addProperty("lastText", msg.getText());
        c.addProperty("updatedTime", msg.getSentTime());
        return StandInBackend.GSON.fromJson(c, KwaiConversation.class);
    }

    private static StandInBackend.Callback result(x callback) {
        return new StandInBackend.Callback() {
            @Override public void onSuccess(JsonObject body) { if (callback != null) callback.onSuccess(); }
            @Override public void onFailed(Throwable error) { if (callback != null) callback.onError(code(error), error.getMessage()); }
        };
    }

    private static int code(Throwable error) {
        return error instanceof StandInBackend.ServerException ? ((StandInBackend.ServerException) error).result : -1;
    }

    /** The call's parameters, with the IM user (and its token once logged in) that the server knows the caller by. */
    private static Map<String, Object> form(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        m.put("ud", INSTANCE.userId);
        m.put("serviceToken", INSTANCE.token);
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
