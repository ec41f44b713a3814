// Stand-in for the long-link SDK's signal listener.
package com.kwai.chat.sdk.signal;

public interface KwaiSignalListener {
    void onSignalReceive(String type, String content, byte[] extra);
}
