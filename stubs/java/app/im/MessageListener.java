// Stand-in for the IM SDK's message listener type (the name the tree gives it).
package app.im;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

public interface MessageListener {
    void onMessageListChanged(int type, List<KwaiMsg> list);
}
