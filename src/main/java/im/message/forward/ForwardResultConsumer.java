/*
 * Final stage of the forwarding chain, run on the main scheduler, reporting the outcome of the
 * batch send to the callback.
 */
package im.message.forward;

import chat.sdk.im.ForwardCallback;
import chat.sdk.im.message.util.CollectionUtils2;

import io.reactivex.functions.Consumer;

public class ForwardResultConsumer implements Consumer<MessageForwarder.ForwardResult> {
    public final MessageForwarder forwarder;
    public final ForwardCallback callback;

    public ForwardResultConsumer(MessageForwarder forwarder, ForwardCallback callback) {
        this.forwarder = forwarder;
        this.callback = callback;
    }

    @Override
    public void accept(MessageForwarder.ForwardResult forwardResult) {
        // Nothing is reported without a callback, a response wrapper or messages; getMessages
        // returns the response and getResult the message list.
        if (callback != null
                && forwardResult.getMessages() != null
                && !CollectionUtils2.isEmpty(forwardResult.getResult())) {
            // Success needs code 0 and a non-null payload; otherwise the error carries the
            // messages with the response's code and text.
            if (forwardResult.getMessages().getCode() == 0
                    && forwardResult.getMessages().getData() != null) {
                callback.onSuccess(forwardResult.getResult());
            } else {
                callback.onError(
                        forwardResult.getResult(),
                        forwardResult.getMessages().getCode(),
                        forwardResult.getMessages().getMessage());
            }
        }
    }
}
