/*
 * Prepares a Flutter page builder that calls openPage on the router channel, passing the two given
 * strings as a two-item list in that order.
 */
package app.flutter.channel;

import android.app.Activity;

import com.kuaishou.flutter.pagestack.builder.FlutterPageBuilder;

import java.util.Arrays;

public class PageRouter {
    public static FlutterPageBuilder buildPage(Activity activity, String str, String str2) {
        FlutterPageBuilder flutterPageBuilder = new FlutterPageBuilder(activity);
        flutterPageBuilder.setChannelKey("com.hlg.flutter/router");
        flutterPageBuilder.setMethodName("openPage");
        flutterPageBuilder.setAllParameters(Arrays.asList(str, str2));
        return flutterPageBuilder;
    }
}
