package e.s.h;

/** Stands in for the IM SDK's connect-state listener (obfuscated name e.s.h.V). */
public interface V {
    void onStateChange(int state);
}
