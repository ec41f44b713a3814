package com.zensarel.hlg.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the Android system for the app under Robolectric: starts the activities the app asks for, delivers
 * clicks, text and back presses, and shows the screen as text and as a PNG.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The activities started in this sandbox; an earlier test's ones still observe the app's static state. */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private String lastToast;
    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();
    /** Each started activity's intent as the app asked for it (the activity is built on a copy: building names the resolved class on it). */
    private final java.util.Map<Activity, Intent> asked = new java.util.WeakHashMap<>();
    private int serviceStarts;
    private static final int KEYBOARD = 400;
    private final java.util.Set<View> keyboardAsked = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    public AppDriver() {
        // Each test is a new start of the app: what an earlier test left open ends, as with its process.
        for (ActivityController<? extends Activity> c : started) {
            try {
                if (!c.get().isDestroyed()) c.destroy();
            } catch (IllegalStateException windowOfTheOldLooper) {
                // onDestroy has run; only removing its window from the earlier test's looper fails
            }
        }
        started.clear();
        // ARouter keeps the first Application it was given in a static field; Robolectric makes a new one for each test.
        try {
            java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            f.setAccessible(true);
            f.set(null, app());
        } catch (ReflectiveOperationException ignored) {
        }
        // So does the view-model factory activities share: without this, AndroidViewModels get an earlier test's
        // Application (and write into its cache directory).
        try {
            java.lang.reflect.Field f = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException ignored) {
        }
        // The passport and IM stand-ins keep their sign-in in static fields too: each test starts signed out.
        com.velbeno.passport.PassportManager.getInstance().logout();
        // Spinners as on a device: a selection is reported after layout, with the item's view (Robolectric's own
        // shadow otherwise reports it at once, with a null view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // View animations run as a device runs them: each frame draws them at the clock's time (frame()), and they end there.
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        // A device on a network with internet access (Robolectric's default network has no capabilities).
        android.net.ConnectivityManager cm = app().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        e.s.h.J_2.a((e.s.h.x) null);
        // A device that decodes the stand-in server's videos (Robolectric's media player knows no media): each is 10 s long.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10000, 0));
        // A device with free storage (Robolectric's file systems report none).
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1_000_000, 500_000, 500_000);
        // A device with a soft keyboard: while shown it takes 400 px off the windows' visible display frame, and they lay out.
        shadowOf(app().getSystemService(android.view.inputmethod.InputMethodManager.class)).setSoftInputVisibilityHandler(shown -> {
            android.view.Display display = org.robolectric.shadows.ShadowDisplay.getDefaultDisplay();
            shadowOf(display).setHeight(display.getHeight() + (shown ? -KEYBOARD : KEYBOARD));
            for (View root : roots()) root.getViewTreeObserver().dispatchOnGlobalLayout();
        });
        // The content providers the manifest declares are created at the app's start, as the system does.
        try {
            android.content.pm.ProviderInfo[] providers = app().getPackageManager()
                    .getPackageInfo(app().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
            if (providers != null)
                for (android.content.pm.ProviderInfo p : providers) {
                    try {
                        Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
                    } catch (RuntimeException e) {
                        System.out.println("(provider not created: " + p.name + ": " + e.getMessage() + ")");
                    }
                }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException ignored) {
        }
    }

    public Application app() { return RuntimeEnvironment.getApplication(); }

    /** Starts the launcher activity, as the home screen does. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        intent.addCategory(Intent.CATEGORY_LAUNCHER).setAction(Intent.ACTION_MAIN);
        start(intent);
        settle();
        return top();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        // the system's permission dialog: shown by screen() until the user answers it (answerPermissions)
        if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) return;
        String cls = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (cls == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null) { System.out.println("(no activity for " + intent + ")"); return; }
            cls = info.activityInfo.name;
        }
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls, true, getClass().getClassLoader());
            if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).pause().stop();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, new Intent(intent));
            asked.put(controller.get(), intent);
            stack.add(controller);
            started.add(controller);
            controller.setup(new Bundle());
        } catch (ClassNotFoundException e) {
            System.out.println("(activity not in the build: " + cls + ")");
        }
    }

    /** A page that a fragment route hands back, shown alone on a new plain screen (back closes it), as its container would show it. */
    public void show(androidx.fragment.app.Fragment page) {
        if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).pause().stop();
        ActivityController<androidx.fragment.app.FragmentActivity> controller = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class);
        stack.add(controller);
        started.add(controller);
        controller.setup(new Bundle());
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    /** Runs the main looper and starts or ends activities until nothing is pending. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            showKeyboard();
            // Robolectric hands the started activities back newest first; a device stacks them in the order started
            java.util.List<Intent> pending = new java.util.ArrayList<>();
            for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) pending.add(0, next);
            if (!pending.isEmpty()) { pending.forEach(this::start); continue; }
            Intent service = shadowOf(app()).getNextStartedService();
            if (service != null) { startService(service); continue; }
            boolean ended = false;
            Activity before = top();
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    stack.remove(i);
                    c.pause().stop().destroy();
                    if (i > 0) deliverResult(stack.get(i - 1).get(), c.get(), asked.getOrDefault(c.get(), c.get().getIntent()));
                    ended = true;
                }
            }
            // only the activity under a finished top was paused: one under a finished activity below the top stays as it is
            if (ended && !stack.isEmpty() && top() != before && !top().isFinishing()) { stack.get(stack.size() - 1).start().resume(); refocused = true; }
            if (!ended) return;
        }
    }

    /** An activity above ended: the windows under it take focus again. */
    private boolean refocused;

    /** As the system does when a new window takes focus: it shows the soft keyboard if the window asks for it with a text field focused, else hides it;
     *  a window asking for it always (SOFT_INPUT_STATE_ALWAYS_VISIBLE) gets it again when it takes focus back. */
    private void showKeyboard() {
        List<View> roots = roots();
        java.util.Collections.reverse(roots); // from the bottom: the activity's window, then its dialogs oldest first
        android.view.inputmethod.InputMethodManager imm = app().getSystemService(android.view.inputmethod.InputMethodManager.class);
        boolean again = refocused;
        refocused = false;
        for (View root : roots) {
            int state = ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).softInputMode & android.view.WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE;
            if (!keyboardAsked.add(root) && !(again && state == android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)) continue;
            View focus = root.findFocus();
            if (focus != null && focus.onCheckIsTextEditor() && state >= android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) imm.showSoftInput(focus, 0);
            else imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
        }
    }

    /** Runs a service the app started, as the system would: created once, then given each start command. */
    private void startService(Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) return;
        try {
            Class<? extends android.app.Service> cls = Class.forName(name).asSubclass(android.app.Service.class);
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> c = services.get(name);
            if (c == null) { c = Robolectric.buildService(cls, intent).create(); services.put(name, c); }
            c.get().onStartCommand(intent, 0, ++serviceStarts);
        } catch (ClassNotFoundException e) {
            System.out.println("(service not in the build: " + name + ")");
        }
    }

    /** Hands a finished activity's result to the one that started it for a result. */
    private static void deliverResult(Activity caller, Activity done, Intent request) {
        try {
            shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
        }
    }

    /** Delivers a push message as the push service does: its data to the app's messaging service. */
    public void push(java.util.Map<String, String> data) {
        Intent message = new Intent(app(), com.kwai.middleware.firebase.KwaiFirebaseMessagingService.class);
        for (java.util.Map.Entry<String, String> e : data.entrySet()) message.putExtra(e.getKey(), e.getValue());
        Robolectric.buildService(com.kwai.middleware.firebase.KwaiFirebaseMessagingService.class, message).create().startCommand(0, 1);
        settle();
    }

    /** The notifications shown, newest last, as "title: text". */
    public List<String> notifications() {
        List<String> shown = new ArrayList<>();
        for (android.app.Notification n : newestLast())
            shown.add(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        return shown;
    }

    /** Taps the newest notification: its content intent is sent. */
    /** Puts a SIM in the device: its carrier's operator code and its line number (what a carrier login reads). */
    public void sim(String operator, String number) {
        android.telephony.TelephonyManager tm = app().getSystemService(android.telephony.TelephonyManager.class);
        shadowOf(tm).setSimOperator(operator);
        shadowOf(tm).setLine1Number(number);
    }

    public boolean tapNotification() throws Exception {
        List<android.app.Notification> all = newestLast();
        if (all.isEmpty() || all.get(all.size() - 1).contentIntent == null) return false;
        all.get(all.size() - 1).contentIntent.send();
        settle();
        return true;
    }

    private List<android.app.Notification> newestLast() {
        List<android.app.Notification> all = new ArrayList<>(shadowOf(app().getSystemService(android.app.NotificationManager.class)).getAllNotifications());
        all.sort((a, b) -> Long.compare(a.when, b.when));
        return all;
    }


    /** A call from the Flutter pages' Dart side to a native channel of the app's engine (FlutterPageManager's), with a JSON
     *  object's members as arguments: the answer, then what native code sent to Dart meanwhile (events). */
    public String dart(String channel, String method, String json) throws Exception {
        com.kuaishou.flutter.pagestack.FlutterPageManager pages = com.kuaishou.flutter.pagestack.FlutterPageManager.getInstance();
        if (pages == null) return "no Flutter engine";
        io.flutter.embedding.engine.dart.DartExecutor dart = pages.getEngine().getDartExecutor();
        java.util.Map<String, Object> args = null;
        if (json != null && !json.trim().isEmpty()) {
            org.json.JSONObject o = new org.json.JSONObject(json);
            args = new java.util.HashMap<>();
            for (java.util.Iterator<String> k = o.keys(); k.hasNext(); ) { String key = k.next(); args.put(key, o.get(key)); }
        }
        int sent = dart.sentToDart.size();
        Object[] answer = new Object[1];
        dart.callNative(channel, method, args, new io.flutter.plugin.common.MethodChannel.Result() {
            @Override public void success(Object r) { answer[0] = "answer: " + r; }
            @Override public void error(String c, String m, Object d) { answer[0] = "error: " + c + " " + m; }
            @Override public void notImplemented() { answer[0] = "not implemented"; }
        });
        for (int i = 0; i < 60 && answer[0] == null; i++) waitFor(50);
        StringBuilder out = new StringBuilder(answer[0] == null ? "(no answer)" : (String) answer[0]);
        synchronized (dart) { for (String e : dart.sentToDart.subList(Math.min(sent, dart.sentToDart.size()), dart.sentToDart.size())) out.append("\nto Dart: ").append(e); }
        return out.toString();
    }

    public Activity top() { return stack.isEmpty() ? null : stack.get(stack.size() - 1).get(); }

    public void waitFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // the main looper's clock moves with the time waited, so the app's delayed posts (debounces, timers) run
        do { Thread.sleep(50); step(50); settle(); } while (System.currentTimeMillis() < end);
    }

    /** Moves the clock and draws a frame at its time, as a device's display does. */
    private void step(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        frame();
    }

    private Bitmap frameBuffer;

    /** Draws each window that was invalidated at the clock's time (under Robolectric a window has no surface, so nothing else
     *  draws it): view animations (e.g. the pull-to-refresh spinner's) and scrollers run with the clock and end. */
    private void frame() {
        for (View root : roots()) {
            try {
                android.graphics.Rect dirty = (android.graphics.Rect) field(root.getParent().getClass(), "mDirty").get(root.getParent());
                Object attached = field(View.class, "mAttachInfo").get(root);
                if (attached == null || dirty.isEmpty()) continue;
                dirty.setEmpty();
                field(attached.getClass(), "mDrawingTime").setLong(attached, android.os.SystemClock.uptimeMillis());
            } catch (ReflectiveOperationException e) {
                continue;
            }
            if (frameBuffer == null || frameBuffer.getWidth() < root.getWidth() || frameBuffer.getHeight() < root.getHeight())
                frameBuffer = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(frameBuffer));
        }
    }

    private static java.lang.reflect.Field field(Class<?> c, String name) throws NoSuchFieldException {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The windows a person sees, from the top: the open dialogs newest first, then the top activity's. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.getWindow() != null) { roots.remove(d.getWindow().getDecorView()); roots.add(0, d.getWindow().getDecorView()); }
        if (top() != null && !top().isFinishing()) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** The permission request the top activity made that the user has not answered (the system's permission dialog). */
    public org.robolectric.shadows.ShadowActivity.PermissionsRequest permissionRequest() {
        Activity a = top();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = a == null ? null : shadowOf(a).getLastRequestedPermission();
        return r == null || answered.contains(r) ? null : r;
    }

    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** The user answers the permission dialog: allow grants every permission asked for, deny none. */
    public boolean answerPermissions(boolean allow) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = permissionRequest();
        if (r == null) return false;
        answered.add(r);
        if (allow) shadowOf(app()).grantPermissions(r.requestedPermissions);
        else shadowOf(app()).denyPermissions(r.requestedPermissions);
        int[] results = new int[r.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        top().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        settle();
        return true;
    }

    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        sb.append("== ").append(a == null ? "(no activity: the app has ended)" : a.getClass().getName()).append('\n');
        if (permissionRequest() != null)
            sb.append("-- permission request ").append(String.join(", ", permissionRequest().requestedPermissions)).append(" (allow | deny)\n");
        for (Dialog d : new java.util.LinkedHashSet<>(ShadowDialog.getShownDialogs()))
            if (d.isShowing()) sb.append("-- dialog ").append(d.getClass().getName()).append('\n');
        for (View root : roots()) dump(root, sb, 1);
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) sb.append("toast: ").append(toast).append('\n');
        lastToast = toast;
        return sb.toString();
    }

    /** Shown and in sight: a pager's pages other than its current item (where its scroll goes) are off the screen. */
    private static boolean seen(View v) {
        if (!v.isShown()) return false;
        if (!(v.getParent() instanceof androidx.viewpager.widget.ViewPager)) return true;
        androidx.viewpager.widget.ViewPager.LayoutParams lp = (androidx.viewpager.widget.ViewPager.LayoutParams) v.getLayoutParams();
        if (lp.isDecor) return true;
        try {
            java.lang.reflect.Field position = lp.getClass().getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(lp) == ((androidx.viewpager.widget.ViewPager) v.getParent()).getCurrentItem();
        } catch (ReflectiveOperationException e) {
            return true;
        }
    }

    private void dump(View v, StringBuilder sb, int depth) {
        if (!seen(v)) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) text = "hint: " + ((EditText) v).getHint();
        if ((id != null || !text.isEmpty()) && inSight(v) != null)
            sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(id == null ? "" : " #" + id)
              .append(text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\"")
              .append(v instanceof android.widget.CompoundButton ? (((android.widget.CompoundButton) v).isChecked() ? " [on]" : " [off]") : "")
              .append(v.isEnabled() ? "" : " (disabled)").append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb, depth + 1);
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return null; }
    }

    /** The shown view whose id name or text is the target, one that takes up some of the screen first; one further along a sideways
     *  list (a share sheet's row) is swiped into sight, as a user would. */
    public View find(String target) {
        for (View root : roots()) { View f = find(root, target, true); if (f != null) return f; }
        for (View root : roots()) { View f = find(root, target, false); if (f != null) return f; }
        List<androidx.recyclerview.widget.RecyclerView> lists = new ArrayList<>();
        for (View root : roots()) sidewaysLists(root, lists);
        for (androidx.recyclerview.widget.RecyclerView list : lists) {
            for (int i = 0; i < 20 && list.canScrollHorizontally(1); i++) {
                list.scrollBy(Math.max(1, list.getWidth() / 2), 0);
                settle();
                for (View root : roots()) { View f = find(root, target, false); if (f != null) return f; }
            }
        }
        return null;
    }

    private static void sidewaysLists(View v, List<androidx.recyclerview.widget.RecyclerView> out) {
        if (!seen(v)) return;
        if (v instanceof androidx.recyclerview.widget.RecyclerView && v.canScrollHorizontally(1)
                && !(v.getParent() instanceof androidx.viewpager2.widget.ViewPager2)) out.add((androidx.recyclerview.widget.RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sidewaysLists(((ViewGroup) v).getChildAt(i), out);
    }

    private View find(View v, String target, boolean inSight) {
        if (!seen(v)) return null;
        if ((target.equals(idName(v)) || (v instanceof TextView && target.equals(((TextView) v).getText().toString()))) && (!inSight || inSight(v) != null)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = find(((ViewGroup) v).getChildAt(i), target, inSight); if (f != null) return f; }
        return null;
    }

    /** The part of the view on the screen, in its window's coordinates (clipped by its parents, their scroll and the window), or null if none. */
    private static android.graphics.Rect inSight(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        return v.getGlobalVisibleRect(r) && !r.isEmpty() ? r : null;
    }

    /** Why the last click, longclick or doubletap touched nothing. */
    public String missed;

    /** The shown view (by id name or text) that a finger can reach: one out of sight in a list or scroll view is first scrolled into
     *  sight, as a user swipes; a view that takes up none of the screen can't be touched. */
    private View reachable(String target) {
        View v = find(target);
        if (v == null) { missed = "nothing shown is " + target; return null; }
        if (inSight(v) == null && v.getWidth() > 0 && v.getHeight() > 0) {
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            settle();
        }
        if (inSight(v) != null) return v;
        missed = target + " takes up no part of the screen (" + v.getWidth() + "x" + v.getHeight() + " px)";
        return null;
    }

    /** A finger's tap on a view that takes up some of the screen: whatever lies on top there gets it (a text's tap lands on the clickable
     *  view that holds it). A view that only reads touches (no clickable view holds it, e.g. a gesture detector's) has its single tap
     *  confirmed once the double-tap time has passed without a second one. */
    public boolean click(String target) {
        View v = reachable(target);
        if (v == null) return false;
        View up = v;
        while (!up.isClickable() && up.getParent() instanceof View) up = (View) up.getParent();
        View took = press(v, 50);
        if (!up.isClickable()) step(android.view.ViewConfiguration.getDoubleTapTimeout() + 50);
        settle();
        return reached(target, v, took);
    }

    /** A finger held on a view (by id name or text) past the long-press time, then lifted. */
    public boolean longClick(String target) {
        View v = reachable(target);
        if (v == null) return false;
        View took = press(v, android.view.ViewConfiguration.getLongPressTimeout() + 100);
        settle();
        return reached(target, v, took);
    }

    /** Whether the touch reached the target: the view that took it is the target, holds it (a text's clickable row) or lies in it,
     *  or none took it in the target's window. Else what lies on top took it: said in missed. */
    private boolean reached(String target, View v, View took) {
        if (took == null || took == v.getRootView()) return true;
        for (View u = took; u != null; u = u.getParent() instanceof View ? (View) u.getParent() : null) if (u == v) return true;
        for (View u = v; u != null; u = u.getParent() instanceof View ? (View) u.getParent() : null) if (u == took) return true;
        String name = idName(took) != null ? idName(took) : took.getClass().getSimpleName();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.getWindow() != null && d.getWindow().getDecorView() == took.getRootView() && took.getRootView() != v.getRootView()) name += " in the window of " + d.getClass().getName();
        missed = target + " is under " + name + ", which took the touch";
        return false;
    }

    /** A finger's swipe across a shown view towards left, right, up or down (touch down, moves every 16 ms, up), then the fling settles. */
    public boolean swipe(String target, String direction) {
        View v = find(target);
        android.graphics.Rect seen = v == null ? null : inSight(v);
        if (seen == null) return false;
        // the finger starts on the view's part on the screen and travels 0.6 of the window; its window routes the touches
        float w = seen.width(), h = seen.height(), W = v.getRootView().getWidth() * 0.6f, H = v.getRootView().getHeight() * 0.6f;
        float x0 = w / 2f, y0 = h / 2f, x1 = x0, y1 = y0;
        switch (direction) {
            case "left": x0 = w * 0.8f; x1 = x0 - W; break;
            case "right": x0 = w * 0.2f; x1 = x0 + W; break;
            case "up": y0 = h * 0.8f; y1 = y0 - H; break;
            case "down": y0 = h * 0.2f; y1 = y0 + H; break;
            default: return false;
        }
        long down = android.os.SystemClock.uptimeMillis();
        int steps = 10;
        for (int i = 0; i <= steps + 1; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i > steps ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            float f = Math.min(i, steps) / (float) steps;
            android.view.MotionEvent e = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, seen.left + x0 + (x1 - x0) * f, seen.top + y0 + (y1 - y0) * f, 0);
            e.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
            if (i <= steps) step(16);
        }
        for (int i = 0; i < 60; i++) step(16);
        settle();
        return true;
    }

    /** A finger's double tap (two taps within the double-tap time) on a view (by id name or text), e.g. a like on a post's picture. */
    public boolean doubleTap(String target) {
        View v = reachable(target);
        if (v == null) return false;
        View took = press(v, 50);
        step(100);
        press(v, 50);
        step(android.view.ViewConfiguration.getDoubleTapTimeout() + 50);
        settle();
        return reached(target, v, took);
    }

    /** A finger put on the screen at the centre of the view's part in sight and lifted after heldMillis. The window on top there gets
     *  it (the newest that is modal or whose frame holds the point) and its views route it, as a device's do. Meanwhile the frames run
     *  with the clock: unpaused, Robolectric's choreographer moves the clock itself through an animation the touch starts (e.g. a
     *  double tap's heart), so the finger would stay down past the long-press time. */
    private View press(View v, long heldMillis) {
        android.graphics.Rect seen = inSight(v);
        if (seen == null) return null;
        int[] at = origin(v.getRootView());
        float x = at[0] + seen.exactCenterX(), y = at[1] + seen.exactCenterY();
        View window = null;
        for (View root : roots()) {
            int flags = ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).flags;
            if ((flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            int[] o = origin(root);
            window = root;
            if ((flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0
                    || x >= o[0] && y >= o[1] && x < o[0] + root.getWidth() && y < o[1] + root.getHeight()) break;
        }
        if (window == null) return null;
        int[] o = origin(window);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        long down = android.os.SystemClock.uptimeMillis();
        touch(window, down, android.view.MotionEvent.ACTION_DOWN, x - o[0], y - o[1]);
        View took = window; // the deepest of the touch targets the views keep for this finger (the window itself if none took it)
        try {
            for (Object t; took instanceof ViewGroup && (t = field(ViewGroup.class, "mFirstTouchTarget").get(took)) != null; ) took = (View) field(t.getClass(), "child").get(t);
        } catch (ReflectiveOperationException ignored) {
        }
        for (long held = 0; held < heldMillis; held += 16) step(Math.min(16, heldMillis - held)); // frame by frame, as a display goes on while the finger is down: a redraw the touch asked for holds the queue (the view's tap and long-press checks) until it is drawn
        touch(window, down, android.view.MotionEvent.ACTION_UP, x - o[0], y - o[1]);
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        step(16); // the next frame: the touch's redraw holds the main looper's queue (the click it posted) until it is drawn
        return took;
    }

    private static void touch(View window, long down, int action, float x, float y) {
        android.view.MotionEvent e = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        e.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Where a window lies on the screen: the activity's fills it; a dialog's is centred, or at the bottom if its gravity says so. */
    private int[] origin(View window) {
        List<View> roots = roots();
        View base = roots.get(roots.size() - 1);
        if (window == base) return new int[2];
        boolean bottom = window.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                && (((android.view.WindowManager.LayoutParams) window.getLayoutParams()).gravity & android.view.Gravity.BOTTOM) == android.view.Gravity.BOTTOM;
        return new int[] {Math.max(0, (base.getWidth() - window.getWidth()) / 2),
                Math.max(0, bottom ? base.getHeight() - window.getHeight() : (base.getHeight() - window.getHeight()) / 2)};
    }

    public boolean type(String target, String text) {
        View v = find(target);
        if (v instanceof android.widget.AdapterView) { // a spinner: pick the item shown as text
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v;
            for (int i = 0; i < list.getCount(); i++) {
                if (!text.equals(String.valueOf(list.getItemAtPosition(i)))) continue;
                list.setSelection(i);
                settle();
                return true;
            }
            return false;
        }
        if (!(v instanceof TextView)) return false;
        ((TextView) v).setText(text);
        settle();
        return true;
    }

    /** The keyboard's action key on a text field (the named one, else the focused one), sent through the field's input connection
     *  as a keyboard sends it: the field's action (e.g. search), or Enter where the field asks for none. */
    public boolean enter(String target) {
        View v = null;
        if (target != null) v = find(target);
        else for (View root : roots()) if (v == null) v = root.findFocus();
        android.view.inputmethod.EditorInfo info = new android.view.inputmethod.EditorInfo();
        android.view.inputmethod.InputConnection input = v == null || !v.onCheckIsTextEditor() ? null : v.onCreateInputConnection(info);
        if (input == null) return false;
        if ((info.imeOptions & android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) input.performEditorAction(info.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        else for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) input.sendKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_ENTER));
        settle();
        return true;
    }

    /** Home, then the app's icon after millis away: the top activity is paused and stopped (the app is in the background while the
     *  clock moves), then started and resumed where it was. */
    public void home(long millis) {
        ActivityController<? extends Activity> c = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (c != null && !c.get().isFinishing()) c.pause().stop();
        step(millis);
        if (c != null && top() == c.get() && !c.get().isFinishing()) { c.restart().resume(); refocused = true; }
        settle();
    }

    /** Back goes to the window on top: the newest open dialog (which closes if cancelable), else the top activity. */
    public void back() {
        Dialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.getWindow() != null) dialog = d;
        Activity a = top();
        if (dialog != null) dialog.onBackPressed();
        else if (a != null) a.onBackPressed();
        settle();
    }

    /** Draws the top activity, then its dialogs over it in their stacking order (newest on top), into a PNG. */
    public void savePng(File file) throws Exception {
        List<View> roots = roots();
        if (roots.isEmpty()) return;
        View base = roots.get(roots.size() - 1);
        int w = Math.max(1, base.getWidth()), h = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View r = roots.get(i);
            canvas.save();
            int[] o = origin(r);
            canvas.translate(o[0], o[1]);
            r.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
}
