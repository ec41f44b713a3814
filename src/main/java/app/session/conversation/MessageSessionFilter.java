/*
 * RxJava predicate that decides which messages count for session handling. A message passes if the
 * current client user sent it. Otherwise its type must not be a non-session type and its
 * notCreateSession flag must be zero.
 */
package app.session.conversation;

import android.text.TextUtils;

import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.msg.KwaiMsg;

import app.session.message.MessageTypeChecker;

import io.reactivex.functions.Predicate;

public class MessageSessionFilter implements Predicate<KwaiMsg> {
    public final SessionManager manager;

    public MessageSessionFilter(SessionManager sessionManager) {
        this.manager = sessionManager;
    }

    @Override
    public boolean test(KwaiMsg kwaiMsg) {
        // Messages sent by the current user always pass
        if (TextUtils.equals(kwaiMsg.getSender(), KwaiSignalManager.getInstance().getClientUserInfo().getUserId())) {
            return true;
        }
        // Both conditions must hold for messages from other senders, so any nonzero
        // notCreateSession value, such as 1, rejects a message even when its type is a session
        // type.
        if (!MessageTypeChecker.isNonSessionType(kwaiMsg.getMsgType()) && kwaiMsg.getNotCreateSession() == 0) {
            return true;
        }
        return false;
    }
}
