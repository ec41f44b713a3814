// Stand-in for the Azeroth logger's page: the current page's name, identity and state.
package com.kwai.middleware.azeroth.logger;

public class Page {
    public final CommonParams commonParams;
    public final String name;
    public final String identity;
    public final String params;
    public final String details;
    public final String actionType;
    public final String status;
    public final String pageType;
    public final long createDuration;

    Page(Builder b) {
        commonParams = b.commonParams;
        name = b.name;
        identity = b.identity;
        params = b.params;
        details = b.details;
        actionType = b.actionType;
        status = b.status;
        pageType = b.pageType;
        createDuration = b.createDuration;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "name=" + name + " " + "identity=" + identity + " " + "params=" + params + " " + "details=" + details + " " + "actionType=" + actionType + " " + "status=" + status + " " + "pageType=" + pageType;
    }

    public static class Builder {
        CommonParams commonParams;
        String name;
        String identity;
        String params;
        String details;
        String actionType;
        String status;
        String pageType;
        long createDuration;

        public Builder commonParams(CommonParams commonParams) { this.commonParams = commonParams; return this; }

        public Builder name(String name) { this.name = name; return this; }

        public Builder identity(String identity) { this.identity = identity; return this; }

        public Builder params(String params) { this.params = params; return this; }

        public Builder details(String details) { this.details = details; return this; }

        public Builder actionType(String actionType) { this.actionType = actionType; return this; }

        public Builder status(String status) { this.status = status; return this; }

        public Builder pageType(String pageType) { this.pageType = pageType; return this; }

        public Builder createDuration(long createDuration) { this.createDuration = createDuration; return this; }

        public Page build() { return new Page(this); }
    }
}
