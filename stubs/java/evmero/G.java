// Stand-in for the evmero analytics SDK's singleton G (obfuscated): only the members the app calls.
package evmero;

public final class G {
    private static final G INSTANCE = new G();

    public static G h() {
        return INSTANCE;
    }

    /** Page/activity start hook of the analytics SDK; the stand-in records nothing. */
    public void g() {
    }

    /** The page the user entered from, as the SDK records it; the stand-in has none. */
    public String k() {
        return "";
    }

    /** The SDK's session id; the stand-in has none. */
    public String m() {
        return "";
    }

    private e.s.j.g.l_2 config;

    /** Starts the SDK with its config; the stand-in keeps the config and sends nothing. */
    public void a(android.content.Context context, e.s.j.g.l_2 config) {
        this.config = config;
    }
}
