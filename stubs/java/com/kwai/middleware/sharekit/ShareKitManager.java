// Stand-in for the share kit: the social apps are taken as installed (as the sign-in stand-in, LocalAuthClient, takes
// them), so a share to a platform, like one through the system share, hands the message on as ACTION_SEND and succeeds.
package com.kwai.middleware.sharekit;

import android.app.Activity;
import android.content.Intent;

import com.kwai.middleware.sharekit.interfaces.ShareCallback;
import com.kwai.middleware.sharekit.interfaces.ShareKitInitConfig;
import com.kwai.middleware.sharekit.model.ShareMessage;
import com.kwai.middleware.sharekit.model.ShareRequest;

public class ShareKitManager {
    private static final ShareKitManager INSTANCE = new ShareKitManager();
    private ShareKitInitConfig config;

    public static ShareKitManager get() {
        return INSTANCE;
    }

    public void init(ShareKitInitConfig initConfig) {
        config = initConfig;
    }

    public ShareKitInitConfig getConfig() {
        return config;
    }

    public boolean isAppInstalled(int platform) {
        return true;
    }

    public boolean shareEnable(int platform, ShareRequest request) {
        return request != null && request.message != null;
    }

    public void share(Activity activity, int platform, ShareRequest request, ShareCallback callback) {
        callback.onStart();
        if (request == null || request.message == null) {
            callback.onFailed(new IllegalArgumentException("empty share request"));
            return;
        }
        if (!request.throughSystemShare && !isAppInstalled(platform)) {
            callback.onFailed(new IllegalStateException("not install"));
            return;
        }
        ShareMessage m = request.message;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, m.title)
                .putExtra(Intent.EXTRA_TEXT, (m.subTitle == null ? "" : m.subTitle + " ") + (m.shareUrl == null ? "" : m.shareUrl));
        try {
            activity.startActivity(Intent.createChooser(send, m.title));
            callback.onSuccess();
        } catch (RuntimeException e) {
            callback.onFailed(e);
        }
    }
}
