package e.s.j.g;

/** Stands in for the analytics SDK's log adapter interface (obfuscated name e.s.j.g.o_2): a(tag, message) and a(throwable) receive the SDK's log lines. */
public interface o_2 {
    void a(String tag, String message);

    void a(Throwable throwable);
}
