/*
 * Main-thread queue that shows one toast at a time, holding a current record and at most one next
 * record; a newer request replaces any waiting one. Records hold callbacks weakly, so a collected
 * toast is skipped. show2 queues a toast and tells the current one to dismiss; the toast's removal
 * then calls dismiss2, which promotes next. Timeouts are delayed messages tagged with their
 * record, so one record's timer can be cancelled alone.
 */
package ui.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class ToastManager {

    public static final ToastManager instance = new ToastManager();
    /**
     * Guards current and next. The public methods take it, and the final helpers run only inside
     * it.
     */
    public final Object lock;
    public final Handler handler;
    public Record current;
    public Record next;

    public ToastManager() {
        this.lock = new Object();
        // Message 0 carries the Record whose timer has elapsed.
        this.handler = new Handler(Looper.getMainLooper(), message -> {
            switch (message.what) {
                case 0:
                    ToastManager.this.onTimeout((Record) message.obj);
                    return true;
                default:
                    return false;
            }
        });
    }

    /**
     * Promotes next and asks its toast to show. If that toast was collected, the slot is left
     * empty and no other record is tried.
     */
    public final void showNext() {
        if (this.next != null) {
            this.current = this.next;
            this.next = null;
            Callback2 callback = this.current.callback.get();
            if (callback != null) {
                callback.show();
            } else {
                this.current = null;
            }
        }
    }

    public final boolean isCurrent(Callback2 callback) {
        return this.current != null && this.current.matches(callback);
    }

    public final boolean isNext(Callback2 c) {
        return this.next != null && this.next.matches(c);
    }

    public static ToastManager getInstance() {
        return instance;
    }

    public boolean isQueued(Callback2 c) {
        synchronized (this.lock) {
            return isCurrent(c) || isNext(c);
        }
    }

    /**
     * Called once the toast is visible, so the timer measures time on screen rather than time in
     * the queue; ignored when the toast is no longer current.
     */
    public void rescheduleTimeout(Callback2 c) {
        synchronized (this.lock) {
            if (isCurrent(c)) {
                scheduleTimeout(this.current);
            }
        }
    }

    /**
     * Re-showing the current toast only restarts its timer with the new duration. Otherwise the
     * request becomes next, and the current toast, if still alive, is told to dismiss; its removal
     * later calls dismiss2 to show next. With no live current toast, next shows at once.
     */
    public void show2(int i, Callback2 callback2) {
        synchronized (this.lock) {
            if (isCurrent(callback2)) {
                this.current.duration = i;
                this.handler.removeCallbacksAndMessages(this.current);
                scheduleTimeout(this.current);
            } else {
                if (isNext(callback2)) {
                    this.next.duration = i;
                } else {
                    this.next = new Record(i, callback2);
                }
                if (this.current == null || !dismissRecord(this.current)) {
                    this.current = null;
                    showNext();
                }
            }
        }
    }

    /**
     * Only the current toast frees the slot. Calling this for the waiting toast does nothing, so
     * it still shows later.
     */
    public void dismiss2(Callback2 callback2) {
        synchronized (this.lock) {
            if (isCurrent(callback2)) {
                this.current = null;
                if (this.next != null) {
                    showNext();
                }
            }
        }
    }

    /**
     * Timeouts for records that are neither current nor next are ignored. Dismissing only posts
     * the toast's timeout message; the slot is freed when the toast later calls dismiss2.
     */
    public final void onTimeout(Record timeoutRecord) {
        synchronized (this.lock) {
            if (this.current == timeoutRecord || this.next == timeoutRecord) {
                dismissRecord(timeoutRecord);
            }
        }
    }

    /**
     * Returns false when the toast was collected, which lets show2 move straight to the next
     * record.
     */
    public final boolean dismissRecord(Record record) {
        Callback2 callback2 = record.callback.get();
        if (callback2 != null) {
            this.handler.removeCallbacksAndMessages(record);
            callback2.dismiss();
            return true;
        }
        return false;
    }

    // A duration of -2 means the toast stays until it is dismissed explicitly
    public final void scheduleTimeout(Record r) {
        // Example: a duration of 3000 waits 3000 ms, -1 waits 1500, and 0 or any other
        // non-positive code except -2 waits 2000.
        if (r.duration != -2) {
            int duration = 2000;
            if (r.duration > 0) {
                duration = r.duration;
            } else if (r.duration == -1) {
                duration = 1500;
            }
            // Clears any earlier timer for the same record so only one timeout is pending.
            this.handler.removeCallbacksAndMessages(r);
            Handler handler = this.handler;
            handler.sendMessageDelayed(Message.obtain(handler, 0, r), duration);
        }
    }

    interface Callback2 {
        void show();

        void dismiss();
    }

    /**
     * Pairs a weakly held callback with its duration code; matches compares callbacks by
     * reference, and a null argument never matches.
     */
    private static class Record {

        public final WeakReference<Callback2> callback;
        public int duration;

        public Record(int duration, Callback2 callback2) {
            this.callback = new WeakReference<Callback2>(callback2);
            this.duration = duration;
        }

        public boolean matches(Callback2 c) {
            return c != null && this.callback.get() == c;
        }

    }
}
