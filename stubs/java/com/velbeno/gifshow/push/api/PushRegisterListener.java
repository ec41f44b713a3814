// Stand-in for the push SDK's token registration listener.
package com.velbeno.gifshow.push.api;

import com.velbeno.gifshow.push.PushChannel;

public interface PushRegisterListener {
    boolean onRegister(PushChannel pushChannel, String pushToken, boolean forceRegister);

    void onSuccess(PushChannel pushChannel, String pushToken);

    void onFailure(PushChannel pushChannel, String pushToken, String reason);
}
