// Stand-in for the SSO SDK's manager: holds the auth client of each platform (registered by the platform clients).
package com.kwai.middleware.authcore;

import android.content.Context;

import com.kwai.middleware.authcore.api.AuthClient;

import java.util.EnumMap;
import java.util.Map;

public class KwaiSSOManager {
    private static final KwaiSSOManager INSTANCE = new KwaiSSOManager();
    private final Map<AuthPlatform, AuthClient> clients = new EnumMap<>(AuthPlatform.class);
    private Context context;
    private String ssoKey;

    public static KwaiSSOManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String ssoKey) {
        this.context = context.getApplicationContext();
        this.ssoKey = ssoKey;
    }

    public Context getContext() {
        return context;
    }

    public synchronized void register(AuthPlatform platform, AuthClient client) {
        clients.put(platform, client);
    }

    public synchronized AuthClient getClient(AuthPlatform platform) {
        return clients.get(platform);
    }
}
