// Stand-in for the share kit's QQ mini-program extra.
package com.kwai.middleware.share.qq;

import com.kwai.middleware.sharekit.model.ShareExpandModel;

public class ShareExpandQQMiniProgramModel implements ShareExpandModel {
    public String appId;
    public String path;
    public int type;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final ShareExpandQQMiniProgramModel m = new ShareExpandQQMiniProgramModel();

        public Builder appId(String v) { m.appId = v; return this; }
        public Builder path(String v) { m.path = v; return this; }
        public Builder type(int v) { m.type = v; return this; }
        public ShareExpandQQMiniProgramModel build() { return m; }
    }
}
