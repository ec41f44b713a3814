// Stand-in for the uploader SDK's logger interface.
package com.kwai.video.ksuploaderkit;

public interface KSUploaderKitLogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
