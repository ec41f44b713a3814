// Stand-in for the web-view SDK's launch model: what a page was opened with (url, business and offline ids, title colour).
package com.kwai.yoda.model;

import java.util.Collections;
import java.util.Set;

public class LaunchModel {
    private String url;
    private String titleColor;

    public LaunchModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBizId() {
        return "";
    }

    public String getHyId() {
        return "";
    }

    public Set<String> getHyIdSet() {
        return Collections.emptySet();
    }

    public String getProjectId() {
        return "";
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
