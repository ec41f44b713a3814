/*
 * Keeps a shared, reassignable sender that starts as a DefaultSignalSender.
 */
package im.dispatch;

public class SignalSenderHolder {
    public static SignalSender defaultSender = new DefaultSignalSender();
    public static SignalSender getDefaultSender() {
        return defaultSender;
    }
}
