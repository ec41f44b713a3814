/*
 * Comparator that orders remind bodies by message id, largest first; the stored manager plays no
 * part in the comparison.
 */
package app.session.conversation;

import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;

import java.util.Comparator;

public class RemindMsgIdComparator implements Comparator<KwaiRemindBody> {
    public final SessionManager manager;

    public RemindMsgIdComparator(SessionManager sessionManager) {
        this.manager = sessionManager;
    }

    @Override
    public int compare(KwaiRemindBody kwaiRemindBody, KwaiRemindBody kwaiRemindBody2) {
        long msgId = kwaiRemindBody.mMsgId;
        long msgId2 = kwaiRemindBody2.mMsgId;
        // Example: ids 9 and 4 give -1, which puts 9 before 4; equal ids give 0.
        if (msgId > msgId2) {
            return -1;
        }
        return msgId < msgId2 ? 1 : 0;
    }
}
