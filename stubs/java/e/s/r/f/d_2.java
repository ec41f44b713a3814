// Stand-in for the exception reporter the album's view model calls (minified name kept): hands the error to the
// album SDK's crash handler.
package e.s.r.f;

import com.velbeno.gifshow.album.impl.AlbumSdkInner;

public final class d_2 {
    private d_2() {}

    public static void a(Throwable e) {
        AlbumSdkInner.INSTANCE.getCrashHandler().onException(e);
    }
}
