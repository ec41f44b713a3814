// Stand-in for the relation middleware's friend manager: black-list changes go to the local server
// (relation/v1/blacklist/..., see ApiRequestDelegator) for one business id.
package com.kwai.middleware.artorias;

import com.kwai.middleware.artorias.db.entity.KMAContact;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.middleware.azeroth.utils.Callback;
import com.kwai.middleware.bizbase.ApiRequestDelegator;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KMAFriendManager {
    private static final Map<String, KMAFriendManager> MANAGERS = new ConcurrentHashMap<>();
    private static final ApiRequestDelegator API = new ApiRequestDelegator("relation", "");
    private final String bizId;

    private KMAFriendManager(String bizId) {
        this.bizId = bizId;
    }

    public static KMAFriendManager get(String bizId) {
        return MANAGERS.computeIfAbsent(bizId, KMAFriendManager::new);
    }

    public void addToBlackList(long targetId, String extra, Callback<? super Boolean> callback) {
        Map<String, String> form = new HashMap<>();
        form.put("targetId", String.valueOf(targetId));
        if (extra != null) form.put("extra", extra);
        call("blacklist/add", form, callback);
    }

    public void removeFromBlackList(KMAContact contact, Callback<? super Boolean> callback) {
        Map<String, String> form = new HashMap<>();
        form.put("targetId", String.valueOf(contact.getTargetId()));
        form.put("relationType", String.valueOf(contact.getRelationType()));
        call("blacklist/remove", form, callback);
    }

    /** Asks the server for the current relations; the stand-in keeps no local copy, so nothing else happens. */
    public void syncRelations() {
        call("blacklist/list", new HashMap<>(), null);
    }

    private void call(String path, Map<String, String> form, final Callback<? super Boolean> callback) {
        API.get(bizId).doRequest("POST", path, null, null, form, EmptyResponse.class, new Callback<EmptyResponse>() {
            @Override public void onSuccess(EmptyResponse result) { if (callback != null) callback.onSuccess(true); }
            @Override public void onFailure(Throwable throwable) { if (callback != null) callback.onFailure(throwable); }
        });
    }
}
