/*
 * Builders that turn text and simple parameters into a queued PopupToast, plus the default show
 * and hide animators. Every maker funnels into build. build clones the default options, sets text,
 * activity and icon, applies Params and passes the result to PopupToast.make. Params maps onto
 * Options2: duration is the duration code, cancelable becomes autoDismiss, and announce is copied.
 */
package ui.toast;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.kwai.library.widget.popup.common.PopupInterface;

import app.widget.popup.core.ui.StringRes;
import app.widget.popup.core.ui.util.ResourceUtils;
import androidx.annotation.NonNull;

public class ToastFactory {

    public static class Params {

        /**
         * -1 is the short code, 1500 ms in both PopupToast and ToastManager.
         */
        public int duration = -1;
        public boolean cancelable = true;
        /**
         * False unless set; every maker here sets it explicitly.
         */
        public boolean announce;

        public int getDuration() {
            return this.duration;
        }

        public boolean isCancelable() {
            return this.cancelable;
        }

        public boolean isAnnounce() {
            return this.announce;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setAnnounce(boolean announce) {
            this.announce = announce;
        }
    }


    @NonNull
    public static PopupToast make(@NonNull CharSequence text) {
        // Error-icon toast with announcement on.
        return makeCancelable(text, true);
    }

    @NonNull
    public static PopupToast makeCancelable(@NonNull CharSequence text, boolean announce) {
        Params builder = new Params();
        builder.setAnnounce(announce);
        return makeError(text, builder);
    }

    @NonNull
    public static PopupToast makeDefault(@NonNull CharSequence text) {
        // Plain toast with no icon and the -1 duration. Auto-dismiss is off, so onActivityChanged
        // will not move it.
        return makeWithCancelable(text, false);
    }

    @NonNull
    public static PopupToast makeResId(int id) {
        // Resolves the text resource first, then builds the same error-icon toast as make.
        return makeCancelable(ResourceUtils.getText(id), true);
    }

    @NonNull
    public static PopupToast makeError(@NonNull CharSequence text, Params params) {
        // The icon is the drawable for resource toast_error.
        return makeWithIcon(text, ResourceUtils.getDrawable(StringRes.toast_error), params);
    }

    @NonNull
    public static PopupToast makeWithCancelable(@NonNull CharSequence text, boolean cancelable) {
        return makeTimed(text, cancelable, -1);
    }

    @NonNull
    public static PopupToast makeWithIcon(@NonNull CharSequence text, Drawable icon, Params params) {
        return build(text, icon, params, null);
    }

    @NonNull
    public static PopupToast makeTimed(@NonNull CharSequence text, boolean shortDuration, int durationMs) {
        Params builder = new Params();
        builder.cancelable = shortDuration;
        builder.setDuration(durationMs);
        builder.setAnnounce(true);
        return makeWithIcon(text, null, builder);
    }

    @NonNull
    public static PopupToast build(@NonNull CharSequence charSequence, Drawable drawable, Params params, Activity activity) {
        PopupToast.Options2 options = PopupToast.getDefaultOptions();
        options.setText(charSequence);
        options.setActivity(activity);
        options.setIcon(drawable);
        if (params != null) {
            options.setDuration(params.getDuration());
            options.setAutoDismiss(params.isCancelable());
            options.setAnnounce(params.isAnnounce());
        }
        return PopupToast.make(options);
    }

    public static PopupInterface.a_2 getShowAnimator() {
        // Fades alpha from 0 to 1 while scaling from 90% to full size over 300 ms on a
        // decelerating curve. The listener is added before start so its end callback is not
        // missed.
        return (view, listener) -> {
            ObjectAnimator appear = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.9f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.9f, 1.0f);
            AnimatorSet appearAnimator = new AnimatorSet();
            appearAnimator.playTogether(appear, scaleX, scaleY);
            appearAnimator.setDuration(300L);
            appearAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
            appearAnimator.addListener(listener);
            appearAnimator.start();
        };
    }

    public static PopupInterface.a_2 getHideAnimator() {
        // Reverse of the show animation over 240 ms, ending transparent at 90% size.
        return (view, listener) -> {
            ObjectAnimator disappear = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 0.9f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.9f);
            AnimatorSet disappearAnimator = new AnimatorSet();
            disappearAnimator.playTogether(disappear, scaleX, scaleY);
            disappearAnimator.setDuration(240L);
            disappearAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
            disappearAnimator.addListener(listener);
            disappearAnimator.start();
        };
    }
}
