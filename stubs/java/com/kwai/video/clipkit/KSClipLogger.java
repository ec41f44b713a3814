// Stand-in for the clip SDK's logger interface.
package com.kwai.video.clipkit;

public interface KSClipLogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
