// Stand-in (under its obfuscated name) for the thread-instrumentation runtime's thread naming: a(name, creator) is the
// name a new thread gets; a(thread, creator) renames a thread so.
package e.i.a.a;

import instrument.thread.shadow.runtime.ThreadNames;

public final class j_2 {
    private j_2() {}

    public static String a(String name, String creator) {
        return ThreadNames.makeThreadName(name, creator);
    }

    public static Thread a(Thread thread, String creator) {
        thread.setName(ThreadNames.makeThreadName(thread.getName(), creator));
        return thread;
    }
}
