// Stand-in for Firebase's instance id (getInstance() the instance, getInstanceId() the id task, whose
// addOnCompleteListener(listener) hands the listener the finished task). No Google services here: the id token is
// made on this device once and kept.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public interface OnCompleteListener {
        void onComplete(Task task);
    }

    /** A finished id task: isSuccessful() whether it succeeded, getResult() its result. */
    public static class Task {
        private final InstanceIdResult result;

        Task(InstanceIdResult result) {
            this.result = result;
        }

        public boolean isSuccessful() {
            return result != null;
        }

        public InstanceIdResult getResult() {
            return result;
        }

        public Task addOnCompleteListener(OnCompleteListener listener) {
            listener.onComplete(this);
            return this;
        }
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task getInstanceId() {
        Context context = FirebaseApp.context;
        if (context == null) return new Task(null);
        SharedPreferences prefs = context.getSharedPreferences("firebase_iid", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = "local-" + UUID.randomUUID();
            prefs.edit().putString("token", token).apply();
        }
        return new Task(new InstanceIdResult(token));
    }
}
