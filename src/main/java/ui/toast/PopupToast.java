/*
 * Shows a custom toast inside an activity window. make passes the options through the
 * interceptors, builds the toast and queues it with ToastManager. The manager calls back through
 * ToastCallback, which posts to the static handler: showView attaches the view, and layout then
 * triggers the show animation and onShown, which starts the timer. On timeout the hide animation
 * runs if set, then removeFromWindow frees the queue slot, detaches the container and fires the
 * dismiss listener. The static current reference lets onActivityChanged carry the remaining time
 * into another activity.
 */
package ui.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.velbeno.utility.Log;

import com.toastcompat.android.hook.ToastUtils;
import app.widget.popup.core.ui.DimenRes;
import app.widget.popup.core.ui.IdRes;
import app.widget.popup.core.ui.LayoutRes;
import app.widget.popup.core.ui.util.AppContextHolder;
import app.widget.popup.core.ui.util.ResourceUtils;
import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public class PopupToast {
    /**
     * Template handed out by getDefaultOptions. setDefaultOptions must set it before any toast is
     * built through ToastFactory.
     */
    public static Options2 defaultOptions;
    /**
     * Interceptors applied in list order by make, which hands the chain an unmodifiable view of
     * this list.
     */
    public static final List<ToastInterceptor> interceptors = new ArrayList();
    /**
     * Held weakly so a finished toast and its views can be collected. It is set in showView only
     * for window toasts and cleared in onTimeout.
     */
    public static WeakReference<PopupToast> current;

    /**
     * Main-looper handler whose message obj is the PopupToast: what 0 shows its view, what 1 times
     * it out, and other codes are left unhandled.
     */
    public static final Handler handler =
            new Handler(Looper.getMainLooper(), msg -> {

                switch (msg.what) {
                    case 0:
                        ((PopupToast) msg.obj).showView();
                        return true;
                    case 1:
                        ((PopupToast) msg.obj).onTimeout();
                        return true;
                    default:
                        return false;
                }
            });

    /**
     * Minimum remaining time, in ms, for onActivityChanged to carry a toast over to another
     * activity.
     */
    public static long defaultDuration = 1000;
    /**
     * Full-size FrameLayout wrapping the inflated view. It is the node that is attached to and
     * removed from the window.
     */
    public ViewGroup container;
    public View view;
    public final Options2 options;
    public final ToastManager.Callback2 callback;
    /**
     * elapsedRealtime when showView attached the view. The system Toast fallback returns before
     * setting it.
     */
    public long shownAt;

    public PopupToast(Options2 options) {
        this.options = options;
        // The callback is this toast's identity in ToastManager; isShowing and removeFromWindow
        // match it by reference.
        this.callback = new ToastCallback(this);
        //init view
        initView();
    }

    /**
     * Moves the current auto-dismissing toast into a different activity when more than
     * defaultDuration remains. Example: duration code 0 maps to 2000 ms, so 600 ms after showing
     * 1400 ms remain. That exceeds 1000, so a copy lasting 1400 ms is made in the new activity.
     * With 500 ms left nothing happens.
     */
    public static void onActivityChanged(Activity activity) {
        PopupToast toast = getCurrent();
        if (toast != null && toast.options.autoDismiss) {
            long duration = toast.getDuration();
            long remaining = duration - toast.getElapsedTime();
            if (toast.options.getActivity() != activity && remaining > defaultDuration) {
                Options2 options = toast.copyOptions();
                // With the container cleared, getTargetContainer resolves a container in the new
                // activity.
                options.setContainer((ViewGroup) null);
                options.setActivity(activity);
                // Cleared after copying, so the copy keeps its hide animation while the old toast
                // is removed without one when it times out.
                toast.clearHideAnimation();
                options.setShowAnimator((PopupInterface.a_2) null);
                options.setDuration((int) remaining);
                make(options);
            }
        }
    }

    public static PopupToast getCurrent() {
        WeakReference<PopupToast> weakReference = current;
        return weakReference != null ? weakReference.get() : null;
    }

    @NonNull
    public static Options2 getDefaultOptions() {
        // Object.clone is shallow, so callers can reassign fields without touching the template.
        // The drawables and listeners themselves are still shared.
        return defaultOptions.clone();
    }

    public final void onTimeout() {
        // Cleared before hiding so onActivityChanged no longer treats this toast as current.
        current = null;
        if (this.options.hideAnimator != null) {
            startHideAnimation();
        } else {
            removeFromWindow();
        }
    }

    public void clearHideAnimation() {
        this.options.hideAnimator = null;
    }

    @NonNull
    public Options2 copyOptions() {
        return this.options.clone();
    }

    @NonNull
    public Context getContext() {
        return this.view.getContext();
    }

    /**
     * Maps the duration code to milliseconds: -1 gives 1500, 0 gives 2000, and any other value is
     * returned as is. A -2 code therefore yields a negative remaining time, and onActivityChanged
     * never carries it over.
     */
    public long getDuration() {
        long duration;
        switch (this.options.duration) {
            case -1:
                duration = 1500;
                break;
            case 0:
                duration = 2000;
                break;
            default:
                duration = (long) this.options.duration;
                break;
        }
        return duration;
    }

    public long getElapsedTime() {
        return SystemClock.elapsedRealtime() - this.shownAt;
    }

    /**
     * Inflated against the new container for its layout params but not attached; showView adds
     * both later.
     */
    public final void initView() {
        Context context = AppContextHolder.getContext();
        container = new FrameLayout(context);
        view = LayoutInflater.from(context).inflate(options.layoutRes, container, false);
    }

    public boolean isShowing() {
        // True while this toast's callback is the manager's current or next record.
        return ToastManager.getInstance().isQueued(this.callback);
    }

    public final void addListeners() {
        // Called from showView before the content view is added, so this listener sees the view's
        // first layout pass.
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutShowListener(this));
        this.view.addOnAttachStateChangeListener(new AttachStateListener(this));
    }

    /**
     * Frees the manager slot first so a waiting toast can start, then detaches the container if it
     * has a parent. A repeated call finds no parent but fires the dismiss listener again.
     */
    public void removeFromWindow() {
        ToastManager.getInstance().dismiss2(this.callback);
        ViewParent parent = this.container.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this.container);
        }
        if (this.options.dismissListener != null) {
            this.options.dismissListener.onDismiss(this.view);
        }
    }

    public void onShown() {
        ToastManager.getInstance().rescheduleTimeout(this.callback);
    }

    public final <T extends PopupToast> T scheduleDismiss() {
        // Null or empty text is never queued, so such a toast is built but never shown.
        if (!TextUtils.isEmpty(this.options.text)) {
            ResourceUtils.post(() -> ToastManager.getInstance().show2(options.duration, callback));
        }
        return (T) this;
    }

    /**
     * Runs from handler message 0. It uses the options' activity, else the application context.
     * Without an Activity it shows a centered short system Toast and starts the timer at once,
     * skipping the custom view, icon and listeners.
     */
    public final void showView() {
        Context context;
        if (options.getActivity() != null) {
            context = options.getActivity();
        } else {
            context = AppContextHolder.getContext();
        }

        if (!(context instanceof Activity)) {
            // 0 is Toast.LENGTH_SHORT and 17 is Gravity.CENTER.
            Toast toast = Toast.makeText(context, this.options.text, 0);
            toast.setGravity(17, 0, 0);
            ToastUtils.show(toast);
            onShown();
            return;
        }

        shownAt = SystemClock.elapsedRealtime();
        // Recorded for onActivityChanged. The container is then added with width and height -1
        // (MATCH_PARENT), so it covers the target container.
        current = new WeakReference<PopupToast>(this);
        //set main container
        getTargetContainer((Activity) context).addView(container, -1, -1);
        //set listener
        addListeners();
        //set content
        container.addView(view);

        // The options' background wins over the layout's own. A GradientDrawable gets a rounded
        // copy, and any other drawable is set unchanged.
        Drawable background = options.background;
        if (background == null) {
            background = view.getBackground();
        }
        if (!applyRoundedCorners(context, background, view) && background != null) {
            view.setBackground(background);
        }

        // The icon view is only made visible when an icon is set; otherwise it keeps the
        // visibility from the layout.
        ImageView icon = (ImageView) view.findViewById(IdRes.toast_icon);
        if (icon != null) {
            Drawable iconImg = options.icon;
            if (iconImg != null) {
                icon.setImageDrawable(iconImg);
                icon.setVisibility(View.VISIBLE);
            }
        }

        TextView textView = (TextView) view.findViewById(IdRes.toast_text);
        if (textView != null) {
            textView.setText(options.text);
            textView.setVisibility(View.VISIBLE);
        }

        // Announcement is on by default in Options2; factory makers may turn it off.
        if (options.announce) {
            view.announceForAccessibility(options.text);
        }

        // Runs after the text and icon are bound, so the listener sees the filled view.
        if (options.showListener != null) {
            options.showListener.onShow(view, options);
        }
    }

    /**
     * Only the first call takes effect; later calls are ignored even with different options.
     */
    public static void setDefaultOptions(@NonNull Options2 params) {
        if (defaultOptions != null) {
            return;
        }
        defaultOptions = params;
    }

    /**
     * 为toast实现圆角。
     */
    public final boolean applyRoundedCorners(Context context, Drawable defaultBackground, View layout) {
        if (layout == null || defaultBackground == null) {
            return false;
        }
        // newDrawable().mutate() gives a copy with its own state, so changing its corner radius
        // does not alter other drawables built from the same resource.
        Drawable drawable = defaultBackground.getConstantState().newDrawable().mutate();
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setCornerRadius(context.getResources().getDimension(DimenRes.toast_corner_radius));
            layout.setBackground(gradientDrawable);
            Log.d("KSToast", "adaptRoundedCornerBackground() ");
            // Returning true tells showView the background is already set.
            return true;
        }
        return false;
    }

    @NonNull
    public static <T extends PopupToast> T make(@NonNull Options2 options) {
        // The interceptors may return different options. The toast is built from the result, so an
        // Options2 subclass can build its own PopupToast subclass.
        Options2 options2 = new RealChain(Collections.unmodifiableList(interceptors), options).proceed2(options);
        T t = (T) options2.build();
        t.scheduleDismiss();
        return t;
    }

    public final void startHideAnimation() {
        // The hide animator gets the view and a listener that removes the toast when the animation
        // ends.
        this.options.hideAnimator.a(this.view, new HideAnimationListener(this));
    }

    public final ViewGroup getTargetContainer(Activity activity) {
        // Lookup order: the options' explicit container, then a container ResourceUtils finds for
        // a dialog fragment, then the activity's decor view.
        ViewGroup container = this.options.container;
        if (container == null) {
            DialogFragment dialogFragment = ResourceUtils.getDialogFragment();
            if (dialogFragment != null) {
                container = ResourceUtils.findContainer(dialogFragment);
            }
            if (container == null) {
                container = (ViewGroup) activity.getWindow().getDecorView();
            }
        }
        return container;
    }


    public void startShowAnimation() {
        // The listener calls onShown at the end, so the timer counts only from after the
        // animation.
        this.options.showAnimator.a(this.view, new ShowAnimationListener(this));
    }

    public interface DismissListener {
        void onDismiss(@NonNull View view);
    }

    public interface ShowListener {
        void onShow(@NonNull View view, @NonNull Options2 options2);
    }

    /**
     * Mutable settings for one toast, cloned shallowly. Setters return this cast to the caller's
     * type for chaining.
     */
    public static class Options2 implements Cloneable {
        public CharSequence text;
        /**
         * Duration code: -1 is 1500 ms, 0 is 2000 ms, -2 means no timeout in ToastManager, and
         * positive values are milliseconds.
         */
        public int duration;
        public Activity activity;
        /**
         * Only onActivityChanged reads this, to decide whether the toast may move to another
         * activity.
         */
        public boolean autoDismiss;
        public Drawable icon;
        public int layoutRes = LayoutRes.toast_layout;
        public ShowListener showListener;
        public DismissListener dismissListener;
        public ViewGroup container;
        public boolean announce;
        public PopupInterface.a_2 showAnimator;
        public PopupInterface.a_2 hideAnimator;
        public Drawable background;

        /**
         * New options get the factory's fade-and-scale animators, with auto-dismiss and
         * accessibility announcement on.
         */
        public Options2() {
            this.showAnimator = ToastFactory.getShowAnimator();
            this.hideAnimator = ToastFactory.getHideAnimator();
            this.autoDismiss = true;
            this.announce = true;
        }

        @Override // java.lang.Object
        public Options2 clone() {
            try {
                return (Options2) super.clone();
            } catch (Exception e) {
                // If cloning throws, fresh defaults are returned instead of a copy, and the
                // original's text and listeners are not carried over.
                return new Options2();
            }
        }

        public <T extends Options2> T setText(@NonNull CharSequence text) {
            this.text = text;
            return (T) this;
        }

        public <T extends Options2> T setDuration(int duration) {
            this.duration = duration;
            return (T) this;
        }

        public <T extends Options2> T setActivity(Activity activity) {
            this.activity = activity;
            return (T) this;
        }

        public <T extends Options2> T setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return (T) this;
        }

        public <T extends Options2> T setIcon(Drawable icon) {
            this.icon = icon;
            return (T) this;
        }

        public <T extends Options2> T setContainer(ViewGroup container) {
            this.container = container;
            return (T) this;
        }

        public <T extends Options2> T setAnnounce(boolean announce) {
            this.announce = announce;
            return (T) this;
        }

        public <T extends Options2> T setShowListener(ShowListener listener) {
            this.showListener = listener;
            return (T) this;
        }

        public <T extends Options2> T setShowAnimator(PopupInterface.a_2 animator) {
            this.showAnimator = animator;
            return (T) this;
        }

        @NonNull
        public CharSequence getText() {
            return this.text;
        }

        public Drawable getIcon() {
            return this.icon;
        }

        public Activity getActivity() {
            return this.activity;
        }

        public PopupToast build() {
            return new PopupToast(this);
        }
    }
}
