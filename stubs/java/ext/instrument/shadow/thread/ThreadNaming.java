// Stand-in for the thread-naming instrumentation's helper: renames a thread.
package ext.instrument.shadow.thread;

public final class ThreadNaming {
    private ThreadNaming() {}

    public static void setThreadName(Thread thread, String name) {
        thread.setName(name);
    }
}
