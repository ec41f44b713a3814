// Stand-in for the relation SDK's manager: one per sub-business, handing out its relation API.
package com.kwai.middleware.ztrelation;

import com.kwai.middleware.bizbase.BizDispatcher;

public class ZtRelationManager {
    private static final BizDispatcher<ZtRelationManager> DISPATCHER = new BizDispatcher<ZtRelationManager>() {
        @Override
        public ZtRelationManager create(String subBiz) {
            return new ZtRelationManager(subBiz);
        }
    };

    private final RelationApi relationApi;

    private ZtRelationManager(String subBiz) {
        relationApi = new RelationApi(subBiz);
    }

    public static ZtRelationManager get(String subBiz) {
        return DISPATCHER.get(subBiz);
    }

    public RelationApi getRelationApi() {
        return relationApi;
    }
}
