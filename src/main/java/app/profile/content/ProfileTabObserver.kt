/*
 * Any emitted tab flag, whether true, false or null, triggers a feed reload with request type 1.
 */
package app.profile.content

import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileTabObserver(private val fragment: ProfileFragment) : androidx.lifecycle.Observer<Boolean> {
            override fun onChanged(b: Boolean?) {
                fragment.loadFeed(1)
            }
        }
