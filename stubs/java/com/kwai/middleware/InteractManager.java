// Stand-in for the interaction middleware: add / delete an interaction on a business object through the local server
// (see ApiRequestDelegator): type 1 is like (interact/v1/like, unlike), type 2 collect (collect, uncollect), with the
// object as itemId; the callback gets the (empty) response on success.
package com.kwai.middleware;

import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.middleware.azeroth.utils.Callback;
import com.kwai.middleware.bizbase.ApiRequestDelegator;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InteractManager {
    private static final Map<String, InteractManager> MANAGERS = new ConcurrentHashMap<>();
    private static final ApiRequestDelegator API = new ApiRequestDelegator("interact", "");
    private final CoreApi coreApi;

    private InteractManager(String bizId) {
        coreApi = new CoreApi(bizId);
    }

    public static void init() {
    }

    public static InteractManager get(String bizId) {
        return MANAGERS.computeIfAbsent(bizId, InteractManager::new);
    }

    public CoreApi getCoreApi() {
        return coreApi;
    }

    public static class CoreApi {
        private final String bizId;

        CoreApi(String bizId) {
            this.bizId = bizId;
        }

        public void addInteract(String businessId, int interactType, int businessType, String extra, Callback<? super EmptyResponse> callback) {
            call(interactType == 2 ? "collect" : "like", businessId, interactType, businessType, extra, callback);
        }

        public void deleteInteract(String businessId, int interactType, int businessType, String extra, Callback<? super EmptyResponse> callback) {
            call(interactType == 2 ? "uncollect" : "unlike", businessId, interactType, businessType, extra, callback);
        }

        private void call(String path, String businessId, int interactType, int businessType, String extra, final Callback<? super EmptyResponse> callback) {
            Map<String, String> form = new HashMap<>();
            form.put("itemId", businessId);
            form.put("interactType", String.valueOf(interactType));
            form.put("businessType", String.valueOf(businessType));
            if (extra != null) form.put("extra", extra);
            API.get(bizId).doRequest("POST", path, null, null, form, EmptyResponse.class, new Callback<EmptyResponse>() {
                @Override public void onSuccess(EmptyResponse result) { if (callback != null) callback.onSuccess(result); }
                @Override public void onFailure(Throwable throwable) { if (callback != null) callback.onFailure(throwable); }
            });
        }
    }
}
