// Stand-in for the IM SDK's message-page callback (the name the tree gives it).
package app.im;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

public interface LoadMessageListener {
    void onMessagesLoaded(boolean hasMore, List<KwaiMsg> list);

    void onError(int errorCode, String errMsg);
}
