// Stand-in for Huawei push's entry point. A token request on a client that is not connected (always, here)
// answers with no token.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;

public final class HuaweiPush {
    public static final Object PUSH_API = new Object();

    public static final class HuaweiPushApi {
        private HuaweiPushApi() {
        }

        public static PendingResult getToken(HuaweiApiClient client) {
            return new PendingResult();
        }
    }

    public static final class PendingResult {
        public void setResultCallback(ResultCallback<TokenResult> callback) {
            callback.onResult(new TokenResult(null));
        }
    }

    private HuaweiPush() {
    }
}
