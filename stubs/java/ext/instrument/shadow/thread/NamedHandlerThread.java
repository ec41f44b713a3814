// Stand-in for the thread-naming instrumentation's HandlerThread (the build tool's tag names the thread's creator).
package ext.instrument.shadow.thread;

import android.os.HandlerThread;

public class NamedHandlerThread extends HandlerThread {
    public NamedHandlerThread(String name, String tag) {
        super(name);
    }
}
