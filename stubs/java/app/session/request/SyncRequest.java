// Stand-in for the IM SDK's conversation sync request: the messages to sync and where they came from.
package app.session.request;

import com.kwai.imsdk.msg.KwaiMsg;
import java.util.List;

public class SyncRequest {
    private final List<KwaiMsg> messages;
    private final int source;
    private final int bizType;
    private final String extra;

    public SyncRequest(List<KwaiMsg> messages, int source, int bizType, String extra) {
        this.messages = messages;
        this.source = source;
        this.bizType = bizType;
        this.extra = extra;
    }

    public List<KwaiMsg> getMessages() { return messages; }
    public int getSource() { return source; }
    public int getBizType() { return bizType; }
    public String getExtra() { return extra; }
}
