// Stand-in for Flutter's FlutterView: a plain view that names the route its engine runs.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterView extends FrameLayout {
    private FlutterEngine engine;

    public FlutterView(Context context) {
        super(context);
    }

    /**
     * Flutter's FlutterView renders the engine's frames; this stub only shows the route as text.
     */
    public void attachToFlutterEngine(FlutterEngine flutterEngine) {
        engine = flutterEngine;
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText(String.valueOf(flutterEngine.getDartExecutor().getRoute()));
        addView(text);
    }

    public void detachFromFlutterEngine() {
        engine = null;
        removeAllViews();
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return engine;
    }
}
