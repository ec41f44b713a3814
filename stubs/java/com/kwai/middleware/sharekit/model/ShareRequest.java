// Stand-in for the share kit's request: the message and how to share it.
package com.kwai.middleware.sharekit.model;

public class ShareRequest {
    public int shareType;
    public boolean onlyClientShare;
    public boolean throughSystemShare;
    public ShareMessage message;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final ShareRequest r = new ShareRequest();

        public Builder shareType(int v) { r.shareType = v; return this; }
        public Builder onlyClientShare(boolean v) { r.onlyClientShare = v; return this; }
        public Builder throughSystemShare(boolean v) { r.throughSystemShare = v; return this; }
        public Builder message(ShareMessage v) { r.message = v; return this; }
        public ShareRequest build() { return r; }
    }
}
