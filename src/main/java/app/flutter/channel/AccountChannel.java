/*
 * Native end of a Flutter method channel that only sends data to Dart. setProfile and setUser wrap
 * their strings in a list and invoke the Dart method of the same name, and any call arriving from
 * Dart is answered as not implemented.
 */
package app.flutter.channel;

import com.kuaishou.flutter.method.MethodChannelPlugin;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;

public class AccountChannel extends MethodChannelPlugin<AccountChannelInterface> {
    public AccountChannel(@NonNull AccountChannelInterface accountChannelInterface) {
        super(accountChannelInterface);
    }

    public final void setProfile(String str, MethodChannel.Result result) {
        invokeMethod("setProfile", Arrays.asList(str), result);
    }

    /**
     * Dart receives the four strings as one list, in this order.
     */
    public final void setUser(String str, String str2, String str3, String str4, MethodChannel.Result result) {
        invokeMethod("setUser", Arrays.asList(str, str2, str3, str4), result);
    }

    @Override
    public String getName() {
        return "com.zensarel.hlg.flutter/account";
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        result.notImplemented();
    }
}
