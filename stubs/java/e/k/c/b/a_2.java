// Stand-in for Fresco's caller-thread executor (minified): a() runs each task at once on the calling thread.
package e.k.c.b;

import java.util.concurrent.Executor;

public class a_2 implements Executor {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
