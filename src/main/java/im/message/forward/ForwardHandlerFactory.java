/*
 * Builds a MessageForwarder for each key the dispatcher requests, using the key as its userId.
 */
package im.message.forward;

import com.kwai.chat.sdk.signal.BizDispatcher;

public final class ForwardHandlerFactory extends BizDispatcher<MessageForwarder> {

    @Override
    public MessageForwarder create(String subBiz) {
        return new MessageForwarder(subBiz);
    }
}
