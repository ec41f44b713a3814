// Stand-in for the relation middleware's follow manager: follow / unfollow go to the local server
// (/rest/zt/relation/..., see ApiRequestDelegator) for one business id.
package com.kwai.middleware.artorias;

import com.kwai.middleware.artorias.db.entity.KMAContact;
import com.kwai.middleware.azeroth.utils.Callback;
import com.kwai.middleware.bizbase.ApiRequestDelegator;
import com.kwai.middleware.ztrelation.model.RelationAddResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KMAFollowManager {
    private static final Map<String, KMAFollowManager> MANAGERS = new ConcurrentHashMap<>();
    private static final ApiRequestDelegator API = new ApiRequestDelegator("relation", "");
    private final String bizId;

    private KMAFollowManager(String bizId) {
        this.bizId = bizId;
    }

    public static KMAFollowManager get(String bizId) {
        return MANAGERS.computeIfAbsent(bizId, KMAFollowManager::new);
    }

    public void follow(long targetId, int relationType, String extra, String reason, String source, Callback<RelationAddResponse> callback) {
        Map<String, String> form = new HashMap<>();
        form.put("targetId", String.valueOf(targetId));
        form.put("relationType", String.valueOf(relationType));
        if (extra != null) form.put("extra", extra);
        if (reason != null) form.put("reason", reason);
        if (source != null) form.put("source", source);
        API.get(bizId).doRequest("POST", "follow", null, null, form, RelationAddResponse.class, callback);
    }

    /** Unfollows targetId; the answer is the contact as it was. */
    public void deleteFollowRelation(long targetId, Callback<KMAContact> callback) {
        Map<String, String> form = new HashMap<>();
        form.put("targetId", String.valueOf(targetId));
        API.get(bizId).doRequest("POST", "unfollow", null, null, form, KMAContact.class, callback);
    }
}
