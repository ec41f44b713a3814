// Stand-in for Fresco's data source (minified): a(subscriber, executor) runs the fetch on the executor and hands the
// result or the failure to the subscriber.
package e.k.d;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class d_2<T> {
    private final Callable<T> fetch;
    private T result;
    private Throwable failure;

    public d_2(Callable<T> fetch) {
        this.fetch = fetch;
    }

    public T getResult() {
        return result;
    }

    public Throwable getFailureCause() {
        return failure;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void a(e.k.g.e.c_2 subscriber, Executor executor) {
        executor.execute(() -> {
            try {
                result = fetch.call();
            } catch (Throwable t) {
                failure = t;
            }
            if (failure == null && result != null) subscriber.onNewResult((d_2) this);
            else subscriber.onFailure((d_2) this);
        });
    }
}
