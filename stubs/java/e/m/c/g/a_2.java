// Stand-in for FirebaseMessaging (minified): a() the instance, a(boolean) auto init (kept, nothing else here).
package e.m.c.g;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private boolean autoInit;

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(boolean enabled) {
        autoInit = enabled;
    }
}
