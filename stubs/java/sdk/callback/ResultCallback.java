// Stand-in for the SDK's plain result callback.
package sdk.callback;

public interface ResultCallback {
    void onSuccess();

    void onError(int code, String desc);
}
