// Stand-in for the web-view SDK's launch model of an opened page: the page options the page's address asks for in its
// query (title, titleColor, topBarPosition, topBarBgColor, topBarBorderColor, statusBarColorType, webViewBgColor,
// bounceStyle, slideBackBehavior); a title colour set on the model wins.
package com.kwai.yoda.model;

import android.net.Uri;

public class LaunchModelInternal extends LaunchModel {
    public LaunchModelInternal(String url) {
        super(url);
    }

    private String option(String name) {
        String url = getUrl();
        if (url == null) return null;
        try {
            Uri uri = Uri.parse(url);
            return uri.isHierarchical() ? uri.getQueryParameter(name) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getTitle() {
        return option("title");
    }

    @Override
    public String getTitleColor() {
        String color = super.getTitleColor();
        return color != null ? color : option("titleColor");
    }

    public String getTopBarPosition() {
        return option("topBarPosition");
    }

    public String getTopBarBgColor() {
        return option("topBarBgColor");
    }

    public String getTopBarBorderColor() {
        return option("topBarBorderColor");
    }

    public String getStatusBarColorType() {
        return option("statusBarColorType");
    }

    public String getWebViewBgColor() {
        return option("webViewBgColor");
    }

    public String getBounceStyle() {
        return option("bounceStyle");
    }

    public String getSlideBackBehavior() {
        return option("slideBackBehavior");
    }
}
