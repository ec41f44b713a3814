// Stand-in for an SDK step (obfuscated e.s.c.b_2) that the passport set-up calls last: a() has nothing to set up here.
package e.s.c;

public final class b_2 {
    public static void a() {
    }
}
