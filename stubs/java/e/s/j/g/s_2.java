package e.s.j.g;

/** Stands in for the analytics SDK's value supplier interface (obfuscated name e.s.j.g.s_2), e.g. the OAID supplier. */
public interface s_2<T> {
    T get();
}
