package e.s.h;

/** Stands in for the IM SDK's value callback (obfuscated name e.s.h.P): a(value) on success. */
public abstract class P<T> {
    public abstract void a(T data);

    public abstract void onError(int errCode, String errMsg);
}
