// Stand-in for the IM SDK's internal manager: the signed-in IM user.
package app.im;

public final class ImManagerInternal {
    private static final ImManagerInternal INSTANCE = new ImManagerInternal();

    public static ImManagerInternal getInstance() { return INSTANCE; }

    public String getCurrentUserId() {
        String id = e.s.h.J_2.b().getUserId();
        return id != null ? id : com.kwai.chat.sdk.signal.KwaiSignalManager.getInstance().getClientUserInfo().getUserId();
    }
}
