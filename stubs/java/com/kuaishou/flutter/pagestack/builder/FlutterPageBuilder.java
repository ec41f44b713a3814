// Stand-in for the Flutter page-stack SDK's page builder: an intent for the page manager's default activity
// that names the route (first parameter), the router channel and method, and all parameters.
package com.kuaishou.flutter.pagestack.builder;

import android.app.Activity;
import android.content.Intent;

import com.kuaishou.flutter.pagestack.FlutterPageManager;

import java.util.ArrayList;
import java.util.List;

public class FlutterPageBuilder {
    public static final String KEY_ROUTE = "flutter_route";
    public static final String KEY_CHANNEL = "flutter_channel_key";
    public static final String KEY_METHOD = "flutter_method_name";
    public static final String KEY_PARAMS = "flutter_parameters";
    private final Activity activity;
    private String channelKey;
    private String methodName;
    private ArrayList<String> parameters = new ArrayList<>();

    public FlutterPageBuilder(Activity activity) {
        this.activity = activity;
    }

    public FlutterPageBuilder setChannelKey(String key) {
        channelKey = key;
        return this;
    }

    public FlutterPageBuilder setMethodName(String name) {
        methodName = name;
        return this;
    }

    public FlutterPageBuilder setAllParameters(List<?> params) {
        parameters = new ArrayList<>();
        for (Object p : params) parameters.add(p == null ? null : String.valueOf(p));
        return this;
    }

    public Intent getIntent() {
        Intent intent = new Intent();
        FlutterPageManager m = FlutterPageManager.getInstance();
        if (activity != null && m != null && m.getDefaultActivity() != null) intent.setClass(activity, m.getDefaultActivity());
        intent.putExtra(KEY_ROUTE, parameters.isEmpty() ? null : parameters.get(0));
        intent.putExtra(KEY_CHANNEL, channelKey);
        intent.putExtra(KEY_METHOD, methodName);
        intent.putStringArrayListExtra(KEY_PARAMS, parameters);
        return intent;
    }

    public void launch() {
        activity.startActivity(getIntent());
    }
}
