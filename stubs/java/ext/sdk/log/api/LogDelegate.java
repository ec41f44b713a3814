// Stand-in for the log SDK's delegate interface (one method a level).
package ext.sdk.log.api;

public interface LogDelegate {
    void v(String tag, String msg, Throwable th);

    void d(String tag, String msg, Throwable th);

    void i(String tag, String msg, Throwable th);

    void w(String tag, String msg, Throwable th);

    void e(String tag, String msg, Throwable th);
}
