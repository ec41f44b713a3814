/*
 * Contract for sending a named event with string arguments to a target.
 */
package im.dispatch;

public interface SignalSender {
    void send(String event, SignalTarget target, String... args);
}
