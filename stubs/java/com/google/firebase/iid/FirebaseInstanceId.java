// Stand-in for Firebase's instance id (minified member names as the push SDK calls them: b() the instance, c() the
// id task, whose a(listener) hands the listener the finished task). No Google services here: the id token is
// made on this device once and kept.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public interface OnComplete {
        void a(Task task);
    }

    /** A finished id task: e() whether it succeeded, b() its result. */
    public static class Task {
        private final e.m.c.d.a_2 result;

        Task(e.m.c.d.a_2 result) {
            this.result = result;
        }

        public boolean e() {
            return result != null;
        }

        public e.m.c.d.a_2 b() {
            return result;
        }

        public Task a(OnComplete listener) {
            listener.a(this);
            return this;
        }
    }

    public static FirebaseInstanceId b() {
        return INSTANCE;
    }

    public Task c() {
        Context context = e.m.c.b_2.context;
        if (context == null) return new Task(null);
        SharedPreferences prefs = context.getSharedPreferences("firebase_iid", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = "local-" + UUID.randomUUID();
            prefs.edit().putString("token", token).apply();
        }
        return new Task(new e.m.c.d.a_2(token));
    }
}
