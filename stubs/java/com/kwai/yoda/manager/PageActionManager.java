// Stand-in for the web-view SDK's page actions: the pull-down behaviour a page asks for (no pull-to-refresh here).
package com.kwai.yoda.manager;

import com.kwai.yoda.model.PullDownTypeParams;
import com.kwai.yoda.model.PullLoadingResultParams;

public class PageActionManager {
    private String pullDownType;

    public void setPullDownBehavior(PullDownTypeParams params) {
        pullDownType = params.mType != null ? params.mType : params.mBehavior;
    }

    public void stopPullLoading(PullLoadingResultParams params) {
    }

    public String getPullDownType() {
        return pullDownType;
    }
}
