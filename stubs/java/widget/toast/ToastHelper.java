// Stand-in for the album SDK's toast helper: shows the text through the app's toast helper (app.util.ToastHelper).
package widget.toast;

import com.velbeno.gifshow.album.impl.AlbumSdkInner;

public final class ToastHelper {
    private ToastHelper() {}

    public static void showToast(String message) {
        app.util.ToastHelper.INSTANCE.showToast(AlbumSdkInner.INSTANCE.getAppContext(), message);
    }
}
