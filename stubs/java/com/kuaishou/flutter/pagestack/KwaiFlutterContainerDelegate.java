// Stand-in for the Flutter page-stack SDK's container delegate (only its host type).
package com.kuaishou.flutter.pagestack;

import android.app.Activity;

public class KwaiFlutterContainerDelegate {
    public interface KwaiHost {
        Activity getActivity();
    }
}
