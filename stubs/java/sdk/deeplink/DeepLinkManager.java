// Stand-in for the deep-link SDK: asks the local server (/rest/zt/deeplink/query) whether a share link brought this
// install; the answer ({"data":{"clickId","param"}}) goes to the callback; a used click id is reported as consumed.
package sdk.deeplink;

import com.google.gson.JsonObject;
import com.kwai.deeplink.service.model.ErrorMessage;

import java.util.HashMap;
import java.util.Map;

import sdk.backend.StandInBackend;

public class DeepLinkManager {
    private static final DeepLinkManager INSTANCE = new DeepLinkManager();

    public static DeepLinkManager getInstance() {
        return INSTANCE;
    }

    public void requestDeepLink(android.content.Context context, DeepLinkParams params, final DeepLinkCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("deviceId", params.getDeviceId());
        form.put("oaid", params.getOaid());
        form.put("productName", params.getProductName());
        form.put("source", params.getSource());
        StandInBackend.postAsync("/rest/zt/deeplink/query", form, new StandInBackend.Callback() {
            @Override public void onSuccess(JsonObject body) { if (callback != null) callback.onSuccess(body); }
            @Override public void onFailed(Throwable error) {
                if (callback != null) callback.onError(new ErrorMessage(-1, String.valueOf(error.getMessage())));
            }
        });
    }

    public void consumeClickId(String clickId) {
        Map<String, String> form = new HashMap<>();
        form.put("clickId", clickId);
        StandInBackend.postAsync("/rest/zt/deeplink/consume", form, null);
    }
}
