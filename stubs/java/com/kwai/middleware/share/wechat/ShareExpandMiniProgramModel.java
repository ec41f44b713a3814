// Stand-in for the share kit's WeChat mini-program extra.
package com.kwai.middleware.share.wechat;

import com.kwai.middleware.sharekit.model.ShareExpandModel;

public class ShareExpandMiniProgramModel implements ShareExpandModel {
    public String userName;
    public String path;
    public int type;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final ShareExpandMiniProgramModel m = new ShareExpandMiniProgramModel();

        public Builder userName(String v) { m.userName = v; return this; }
        public Builder path(String v) { m.path = v; return this; }
        public Builder type(int v) { m.type = v; return this; }
        public ShareExpandMiniProgramModel build() { return m; }
    }
}
