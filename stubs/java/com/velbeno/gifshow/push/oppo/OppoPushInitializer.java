// Stand-in for the push SDK's oppo channel: that vendor's push service is not on this device, so registering does nothing.
package com.velbeno.gifshow.push.oppo;

public class OppoPushInitializer {
    public static void register() {
    }
}
