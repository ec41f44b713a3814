// Stand-in for the Azeroth logger's a custom stat event: a key and its value.
package com.kwai.middleware.azeroth.logger;

public class CustomStatEvent {
    public final CommonParams commonParams;
    public final String key;
    public final String value;

    CustomStatEvent(Builder b) {
        commonParams = b.commonParams;
        key = b.key;
        value = b.value;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "key=" + key + " " + "value=" + value;
    }

    public static class Builder {
        CommonParams commonParams;
        String key;
        String value;

        public Builder commonParams(CommonParams commonParams) { this.commonParams = commonParams; return this; }

        public Builder key(String key) { this.key = key; return this; }

        public Builder value(String value) { this.value = value; return this; }

        public CustomStatEvent build() { return new CustomStatEvent(this); }
    }
}
