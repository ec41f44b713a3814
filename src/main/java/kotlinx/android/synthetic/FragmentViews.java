// The view lookup behind a Fragment's hand-written synthetic properties (kotlinx.android.synthetic.main.*): as the
// Kotlin Android Extensions plugin did, it gives null once the Fragment's view is gone, and its result keeps Java's
// (platform) nullability, so callers use the property both with `.` and with `?.`.
package kotlinx.android.synthetic;

import android.view.View;
import androidx.fragment.app.Fragment;

public final class FragmentViews {
    public static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        return view == null ? null : view.<T>findViewById(id);
    }
}
