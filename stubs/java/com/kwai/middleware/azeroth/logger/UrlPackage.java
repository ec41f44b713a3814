// Stand-in for the Azeroth logger's URL package: the page a log event belongs to.
package com.kwai.middleware.azeroth.logger;

public class UrlPackage {
    private final String page;
    private final String identity;
    private final String pageType;
    private final String params;

    public UrlPackage(String page, String identity, String pageType, String params) {
        this.page = page;
        this.identity = identity;
        this.pageType = pageType;
        this.params = params;
    }

    public String page() { return page; }

    public String identity() { return identity; }

    public String pageType() { return pageType; }

    public String params() { return params; }
}
