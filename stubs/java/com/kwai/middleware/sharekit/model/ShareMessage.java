// Stand-in for the share kit's message: what is shared.
package com.kwai.middleware.sharekit.model;

public class ShareMessage {
    public String title;
    public String subTitle;
    public String shareUrl;
    public ShareImage coverThumb;
    public ShareImage shareImage;
    public ShareExpandModel shareExpandModel;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final ShareMessage m = new ShareMessage();

        public Builder title(String v) { m.title = v; return this; }
        public Builder subTitle(String v) { m.subTitle = v; return this; }
        public Builder shareUrl(String v) { m.shareUrl = v; return this; }
        public Builder coverThumb(ShareImage v) { m.coverThumb = v; return this; }
        public Builder shareImage(ShareImage v) { m.shareImage = v; return this; }
        public Builder shareExpandModel(ShareExpandModel v) { m.shareExpandModel = v; return this; }
        public ShareMessage build() { return m; }
    }
}
