/*
 * Bridges ToastManager to one toast by posting message 0 (show) or 1 (timeout) with the toast to
 * PopupToast's main-thread handler.
 */
package ui.toast;

public class ToastCallback implements ToastManager.Callback2 {

    public final PopupToast toast;

    public ToastCallback(PopupToast toast) {
        this.toast = toast;
    }

    @Override
    public void show() {
        PopupToast.handler.sendMessage(PopupToast.handler.obtainMessage(0, this.toast));
    }

    @Override
    public void dismiss() {
        PopupToast.handler.sendMessage(PopupToast.handler.obtainMessage(1, this.toast));
    }
}
