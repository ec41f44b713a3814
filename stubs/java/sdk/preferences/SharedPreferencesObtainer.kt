// Stand-in for the switch-config SDK's preferences hook: hands the SDK the store for a name.
package sdk.preferences

import android.content.Context
import android.content.SharedPreferences

interface SharedPreferencesObtainer {
    fun obtain(context: Context?, name: String?, mode: Int): SharedPreferences
}
