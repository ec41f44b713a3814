// Stand-in for the thread-naming instrumentation's runtime: the name given to a thread, tagged with its creator.
package instrument.thread.shadow.runtime;

public final class ThreadNames {
    private ThreadNames() {}

    public static String makeThreadName(String name, String creator) {
        return creator == null ? name : name + creator;
    }
}
