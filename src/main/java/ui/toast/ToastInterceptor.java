/*
 * Hook that may replace a toast's options before it is built; make runs these in order.
 */
package ui.toast;

import androidx.annotation.NonNull;

public interface ToastInterceptor {

    interface Chain {
    }

    @NonNull
    PopupToast.Options2 intercept(@NonNull Chain chain);
}
