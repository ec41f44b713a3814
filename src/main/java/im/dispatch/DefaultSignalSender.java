/*
 * Forwards each send to SignalDispatcher.dispatch, passing itself as the sender.
 */
package im.dispatch;

public final class DefaultSignalSender implements SignalSender {

    @Override
    public void send(String event, SignalTarget target, String... args) {
        SignalDispatcher.dispatch(this, event, target, args);
    }


}
