// Stand-in for Fresco's closeable reference (minified): holds a value.
package e.k.c.g;

public class c_2<T> {
    private final T value;

    public c_2(T value) {
        this.value = value;
    }

    public T b() {
        return value;
    }
}
