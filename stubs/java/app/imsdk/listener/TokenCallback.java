// Stand-in for the IM SDK's token refresh callback.
package app.imsdk.listener;

public interface TokenCallback {
    void onToken(String token);
}
