// Stand-in for the Azeroth logger's per-event common parameters (which SDK and sub-business log it, encrypted or not,
// real-time or batched).
package com.kwai.middleware.azeroth.logger;

public class CommonParams {
    public final String sdkName;
    public final String subBiz;
    public final boolean needEncrypt;
    public final boolean realtime;

    CommonParams(Builder b) {
        sdkName = b.sdkName;
        subBiz = b.subBiz;
        needEncrypt = b.needEncrypt;
        realtime = b.realtime;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        String sdkName;
        String subBiz;
        boolean needEncrypt;
        boolean realtime;

        public Builder sdkName(String sdkName) { this.sdkName = sdkName; return this; }

        public Builder subBiz(String subBiz) { this.subBiz = subBiz; return this; }

        public Builder needEncrypt(boolean needEncrypt) { this.needEncrypt = needEncrypt; return this; }

        public Builder realtime(boolean realtime) { this.realtime = realtime; return this; }

        public CommonParams build() { return new CommonParams(this); }
    }
}
