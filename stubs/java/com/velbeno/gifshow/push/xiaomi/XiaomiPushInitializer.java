// Stand-in for the push SDK's xiaomi channel: that vendor's push service is not on this device, so registering does nothing.
package com.velbeno.gifshow.push.xiaomi;

public class XiaomiPushInitializer {
    public static void register() {
    }
}
