// Stand-in for the push SDK's notification click listener type.
package com.velbeno.gifshow.push.api;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.model.PushMessageData;

public interface PushClickListener {
    void onPushClick(PushChannel channel, PushMessageData data);
}
