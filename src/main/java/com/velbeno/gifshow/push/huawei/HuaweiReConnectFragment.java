/*
 * UI-less fragment, attached by HuaweiPushManager.addReconnectFragment, that retries the shared
 * HMS connection after an activity result. It acts only on request code 579 with RESULT_OK (-1).
 */
package com.velbeno.gifshow.push.huawei;

import android.app.Fragment;
import android.content.Intent;

import com.huawei.hms.api.HuaweiApiClient;
import com.velbeno.gifshow.push.KwaiPushManager;

public class HuaweiReConnectFragment extends Fragment {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 579 && resultCode == -1) {
            // A missing extra reads as 0, so it counts as success; other values are not retried.
            if (data.getIntExtra("intent.extra.RESULT", 0) == 0) {
                HuaweiApiClient huaweiApiClient = HuaweiPushManager.sClient;
                // The checks skip a null client and avoid starting a second connect while one is
                // connecting or already connected.
                if (huaweiApiClient != null && !huaweiApiClient.isConnecting() && !huaweiApiClient.isConnected())
                    huaweiApiClient.connect();
            } else {
                KwaiPushManager.getInstance().isDebug();
            }
        }
    }
}
