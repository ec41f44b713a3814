/*
 * Accepts dispatch requests; the method body performs no action at all.
 */
package im.dispatch;

public final class SignalDispatcher {
    public static void dispatch(SignalSender sender, String event, SignalTarget target, String... args) {
        // no-op
    }
}
