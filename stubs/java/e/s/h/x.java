package e.s.h;

/** Stands in for the IM SDK's result callback (obfuscated name e.s.h.x). */
public interface x {
    void onError(int errCode, String errMsg);

    void onSuccess();
}
