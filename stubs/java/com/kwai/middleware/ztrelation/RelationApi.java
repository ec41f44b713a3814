// Stand-in for the relation SDK's API: paged relation and relation-request lists from the local server
// (/rest/relation/v1/..., see ApiRequestDelegator) for one sub-business.
package com.kwai.middleware.ztrelation;

import com.kwai.middleware.azeroth.utils.Callback;
import com.kwai.middleware.bizbase.ApiRequestDelegator;
import com.kwai.middleware.ztrelation.model.RelationGetByPageResponse;
import com.kwai.middleware.ztrelation.model.RelationRequestGetByPageResponse;

import java.util.HashMap;
import java.util.Map;

public class RelationApi {
    private static final ApiRequestDelegator API = new ApiRequestDelegator("relation", "");
    private final String subBiz;

    RelationApi(String subBiz) {
        this.subBiz = subBiz;
    }

    public void relationListGetByPageUsingPOST(int relationType, long offset, int count,
                                               Callback<RelationGetByPageResponse> callback) {
        API.get(subBiz).doRequest("POST", "list/getByPage", null, null, page(relationType, offset, count),
                RelationGetByPageResponse.class, callback);
    }

    public void relationRequestListGetByPageUsingPOST(int relationType, long offset, int count,
                                                      Callback<RelationRequestGetByPageResponse> callback) {
        API.get(subBiz).doRequest("POST", "request/list/getByPage", null, null, page(relationType, offset, count),
                RelationRequestGetByPageResponse.class, callback);
    }

    private static Map<String, String> page(int relationType, long offset, int count) {
        Map<String, String> form = new HashMap<>();
        form.put("relationType", String.valueOf(relationType));
        form.put("offset", String.valueOf(offset));
        form.put("count", String.valueOf(count));
        return form;
    }
}
