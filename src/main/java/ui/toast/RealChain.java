/*
 * Walks the interceptor list one step per proceed2 call. It stores the options last passed in and
 * advances index before each interceptor runs.
 */
package ui.toast;

import androidx.annotation.NonNull;

import java.util.List;

public final class RealChain implements ToastInterceptor.Chain {

    public final List<ToastInterceptor> interceptors;
    public PopupToast.Options2 options;
    public int index;

    public RealChain(@NonNull List<ToastInterceptor> interceptors, @NonNull PopupToast.Options2 options) {
        this.interceptors = interceptors;
        this.options = options;
    }

    @NonNull
    public PopupToast.Options2 proceed2(@NonNull PopupToast.Options2 options) {
        // Past the end of the list the options pass through unchanged, so with no interceptors
        // make gets back its own options.
        if (this.index >= this.interceptors.size()) {
            return options;
        }
        this.options = options;
        ToastInterceptor interceptor = this.interceptors.get(index++);
        PopupToast.Options2 result = interceptor.intercept(this);
        // Once an interceptor returns, index must equal the list size, meaning the rest of the
        // chain ran inside it; otherwise this throws.
        if (this.index != this.interceptors.size()) {
            throw new IllegalStateException("interceptor " + interceptor + " must call proceed() exactly once");
        }
        return result;
    }
}
