// Stand-in for the push SDK's vivo channel: that vendor's push service is not on this device, so registering does nothing.
package com.velbeno.gifshow.push.vivo;

public class VivoPushInitializer {
    public static void register() {
    }
}
