package e.s.j.g;

import android.app.Activity;
import android.os.Bundle;

/** Stands in for the analytics SDK's launch event listener (obfuscated name e.s.j.g.p_2): called when the SDK adds a launch event. */
public interface p_2 {
    void onAddLaunchEvent(boolean launchFlag, Activity activity, Bundle bundle);
}
