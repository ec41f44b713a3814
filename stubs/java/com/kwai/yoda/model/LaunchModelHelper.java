// Stand-in for the web-view SDK's launch model helper: copies a business page's launch options onto the launch model.
package com.kwai.yoda.model;

public final class LaunchModelHelper {
    private LaunchModelHelper() {}

    public static void parseLaunchOptions(LaunchOptionParams options, LaunchModel model) {
        if (options == null || model == null) return;
        if (options.mTitleColor != null && !options.mTitleColor.isEmpty()) model.setTitleColor(options.mTitleColor);
    }
}
