// Stand-in for the support library's Fragment (com.android.support:support-fragment, not on Maven Central), which
// ARouter 1.5.2 tests a routed fragment against; the app's fragments are androidx ones, so none is an instance of it.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {}
}
