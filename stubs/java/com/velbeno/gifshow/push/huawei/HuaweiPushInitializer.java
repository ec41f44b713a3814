// Stand-in for the push SDK's huawei channel: that vendor's push service is not on this device, so registering does nothing.
package com.velbeno.gifshow.push.huawei;

public class HuaweiPushInitializer {
    public static void register() {
    }
}
