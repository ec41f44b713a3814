// Stand-in for the middleware's API request delegator: requests of one SDK (name) and sub-business go to the local
// server (sdk.backend.StandInBackend) at /rest/<name>/v1/<apiPath>, with subBiz as a form field; the answer's "data"
// object (or the whole answer if it has none) is read as the detail type. Two SDK call names differ from the
// server's: sublist (subList) and cancelLike (unlike).
package com.kwai.middleware.bizbase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kwai.middleware.azeroth.utils.Callback;

import java.util.HashMap;
import java.util.Map;

import sdk.backend.StandInBackend;

public class ApiRequestDelegator {
    private static final Map<String, String> ALIASES = new HashMap<>();

    static {
        ALIASES.put("sublist", "subList");
        ALIASES.put("cancelLike", "unlike");
    }

    private final String name;
    private final String pathPrefix;

    public ApiRequestDelegator(String name, String pathPrefix) {
        this.name = name;
        this.pathPrefix = pathPrefix == null ? "" : pathPrefix;
    }

    public Requester get(String subBiz) {
        return new Requester(subBiz);
    }

    public class Requester {
        private final String subBiz;

        Requester(String subBiz) {
            this.subBiz = subBiz;
        }

        public <T> void doRequest(String method, String apiPath, Map<String, String> headers, Map<String, String> query,
                                  Map<String, String> params, final Class<T> type, final Callback<T> callback) {
            Map<String, String> form = new HashMap<>();
            if (query != null) form.putAll(query);
            if (params != null) form.putAll(params);
            form.put("subBiz", subBiz);
            String path = "/rest/" + name + pathPrefix + "/v1/" + ALIASES.getOrDefault(apiPath, apiPath);
            StandInBackend.postAsync(path, form, new StandInBackend.Callback() {
                @Override public void onSuccess(JsonObject body) {
                    T value;
                    try {
                        JsonElement data = body.has("data") && body.get("data").isJsonObject() ? body.get("data") : body;
                        value = StandInBackend.GSON.fromJson(data, type);
                    } catch (Throwable t) {
                        callback.onFailure(t);
                        return;
                    }
                    callback.onSuccess(value);
                }

                @Override public void onFailed(Throwable error) {
                    callback.onFailure(error);
                }
            });
        }
    }
}
