// Stand-in for the passport SDK's token refresh listener.
package com.velbeno.passport;

public interface TokenRefreshListener {
    void onSuccess(boolean refreshed, String authInfo);

    void onFailed(Throwable throwable);
}
