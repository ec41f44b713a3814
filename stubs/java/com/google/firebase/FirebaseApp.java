// Stand-in for FirebaseApp: initializeApp(context) sets the app up; only the application context is kept.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static Context context;

    public static FirebaseApp initializeApp(Context c) {
        context = c.getApplicationContext();
        return new FirebaseApp();
    }
}
