// Stand-in for the IM SDK's message type table: which message types make no conversation (notices and
// control messages, types below 0 here).
package app.session.message;

public class MessageTypeChecker {
    public static boolean isNonSessionType(int msgType) {
        return msgType < 0;
    }
}
