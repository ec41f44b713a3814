/*
 * Copies each emitted schema string, null included, into the fragment controller's
 * currencyCenterSchema.
 */
package app.profile.content

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileCurrencySchemaObserver(private val fragment: ProfileFragment) : Observer<String> {
    override fun onChanged(t: String?) {
        fragment.controller.currencyCenterSchema = t
    }
}
