// Stand-in for the IM SDK's connection state callback (named form of e.s.h.V).
package app.imsdk.listener;

public interface ImStateCallback extends e.s.h.V {
    void onTokenInvalidated(TokenCallback callback);

    void onSyncConversationComplete(int code);

    void onSyncConversationStart();

    void onSyncUserGroupComplete();

    void onPushSyncConversationStart();
}
