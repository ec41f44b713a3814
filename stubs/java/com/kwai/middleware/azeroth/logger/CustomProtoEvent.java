// Stand-in for the Azeroth logger's custom proto event: a type name and its serialized proto.
package com.kwai.middleware.azeroth.logger;

public class CustomProtoEvent {
    public final String type;
    public final byte[] payload;
    public final CommonParams commonParams;

    CustomProtoEvent(Builder b) {
        type = b.type;
        payload = b.payload;
        commonParams = b.commonParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        String type;
        byte[] payload;
        CommonParams commonParams;

        public Builder type(String type) { this.type = type; return this; }

        public Builder payload(byte[] payload) { this.payload = payload; return this; }

        public Builder commonParams(CommonParams commonParams) { this.commonParams = commonParams; return this; }

        public CustomProtoEvent build() { return new CustomProtoEvent(this); }
    }
}
