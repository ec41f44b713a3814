// Stand-in for the IM SDK's message helpers.
package app.im;

public final class MessageUtils {
    private MessageUtils() {}

    /** A message still without a server sequence number has a local (negative) one. */
    public static boolean isLocalSeq(long seq) { return seq < 0; }
}
