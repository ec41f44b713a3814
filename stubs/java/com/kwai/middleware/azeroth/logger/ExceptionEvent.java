// Stand-in for the Azeroth logger's an exception event: its type and message.
package com.kwai.middleware.azeroth.logger;

public class ExceptionEvent {
    public final CommonParams commonParams;
    public final String message;
    public final String type;

    ExceptionEvent(Builder b) {
        commonParams = b.commonParams;
        message = b.message;
        type = b.type;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "message=" + message + " " + "type=" + type;
    }

    public static class Builder {
        CommonParams commonParams;
        String message;
        String type;

        public Builder commonParams(CommonParams commonParams) { this.commonParams = commonParams; return this; }

        public Builder message(String message) { this.message = message; return this; }

        public Builder type(String type) { this.type = type; return this; }

        public ExceptionEvent build() { return new ExceptionEvent(this); }
    }
}
