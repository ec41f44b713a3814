package app.flutter.pagestack;

import android.app.Activity;
import android.content.Intent;

import com.kuaishou.flutter.pagestack.KwaiFlutterContainerDelegate;

/** Allows the hosted Flutter page to return a result to the caller. */
public final class ResultSetter {

    /**
     * Puts the JSON result on the host activity under the "flutter.result" extra.
     */
    public static void finishWithResult(KwaiFlutterContainerDelegate.KwaiHost host, String resultJson) {
        Activity activity = host.getActivity();
        // A host with no activity has nowhere to deliver a result, so nothing is set.
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("flutter.result", resultJson);
        activity.setResult(Activity.RESULT_OK, data);
    }
}
