/*
 * Any emitted flag triggers a feed reload with request type 0, where the tab observer uses 1.
 */
package app.profile.content

import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileTabResetObserver(private val fragment: ProfileFragment) : androidx.lifecycle.Observer<Boolean> {
            override fun onChanged(b: Boolean?) {
                fragment.loadFeed(0)
            }
        }
