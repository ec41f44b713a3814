// Stand-in for the IM SDK's sending tracker, under the name the tree imports it by: whether a message
// (by its client sequence number) is still being sent.
package app.share;

public final class ShareMenuItem {
    private static final ShareMenuItem INSTANCE = new ShareMenuItem();

    public static ShareMenuItem getInstance() { return INSTANCE; }

    public boolean isSending(long clientSeq) { return e.s.h.J_2.b().isSending(clientSeq); }
}
