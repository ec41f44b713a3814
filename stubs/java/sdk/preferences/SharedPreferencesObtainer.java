// Stand-in for the preferences SDK's provider interface: where named SharedPreferences come from.
package sdk.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public interface SharedPreferencesObtainer {
    SharedPreferences obtain(Context context, String name, int mode);
}
