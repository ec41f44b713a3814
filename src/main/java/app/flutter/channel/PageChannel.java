/*
 * Handles calls from Dart on a method channel and accepts only openNativePage. Its string argument
 * goes to the handler's openNativePage, and the result reports success, an error with the
 * exception message, or notImplemented for any other method.
 */
package app.flutter.channel;

import com.kuaishou.flutter.method.MethodChannelPlugin;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class PageChannel extends MethodChannelPlugin<PageChannelInterface> {
    public PageChannel(@NonNull PageChannelInterface pageChannelInterface) {
        super(pageChannelInterface);
    }

    @Override
    public String getName() {
        return "com.hlg.flutter/page_channel";
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if ("openNativePage".equals(methodCall.method)) {
            try {
                // A non-string argument makes this cast throw, which the catch turns into an error
                // result instead of a crash.
                String str = (String) methodCall.arguments();
                this.mHandler.openNativePage(str);
                result.success(null);
            } catch (Exception e2) {
                result.error("openNativePage", e2.getMessage(), null);
            }
        } else {
            result.notImplemented();
        }
    }
}
