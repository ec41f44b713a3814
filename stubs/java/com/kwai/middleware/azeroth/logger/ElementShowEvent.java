// Stand-in for the Azeroth logger's an element-shown event.
package com.kwai.middleware.azeroth.logger;

public class ElementShowEvent {
    public final CommonParams commonParams;
    public final String action;
    public final String params;
    public final String details;

    ElementShowEvent(Builder b) {
        commonParams = b.commonParams;
        action = b.action;
        params = b.params;
        details = b.details;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "action=" + action + " " + "params=" + params + " " + "details=" + details;
    }

    public static class Builder {
        CommonParams commonParams;
        String action;
        String params;
        String details;

        public Builder commonParams(CommonParams commonParams) { this.commonParams = commonParams; return this; }

        public Builder action(String action) { this.action = action; return this; }

        public Builder params(String params) { this.params = params; return this; }

        public Builder details(String details) { this.details = details; return this; }

        public ElementShowEvent build() { return new ElementShowEvent(this); }
    }
}
