// Stand-in for the IM SDK's client: the signed-in IM user.
package app.im;

public final class ImClient {
    private ImClient() {}

    public static void setUserId(String userId) {
        com.kwai.chat.sdk.signal.KwaiSignalManager.getInstance().getClientUserInfo().setUserId(userId);
    }
}
