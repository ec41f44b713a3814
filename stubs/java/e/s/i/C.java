package e.s.i;

/**
 * Stands in for the analytics SDK's logger (obfuscated name e.s.i.C): i() is the logger, a(event) takes a built
 * event, l() is the current page name. Nothing is recorded or sent.
 */
public class C {
    private static final C INSTANCE = new C();

    public static C i() {
        return INSTANCE;
    }

    public void a(Object event) {
    }

    public void flush() {
    }

    public String l() {
        return "";
    }
}
