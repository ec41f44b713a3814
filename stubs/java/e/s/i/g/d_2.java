package e.s.i.g;

/** Stands in for the analytics SDK's common-parameters builder (obfuscated): b(realtime); b() builds. */
public class d_2 {
    public boolean realtime;

    public static d_2 a() {
        return new d_2();
    }

    public d_2 b(boolean realtime) {
        this.realtime = realtime;
        return this;
    }

    public d_2 b() {
        return this;
    }
}
