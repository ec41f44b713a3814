// Stand-in for the deep-link SDK's callback.
package sdk.deeplink;

import com.google.gson.JsonObject;
import com.kwai.deeplink.service.model.ErrorMessage;

public interface DeepLinkCallback {
    void onSuccess(JsonObject json);

    void onError(ErrorMessage message);
}
