/*
 * Copies each emitted hashtag info into the controller; in the test environment it also sets
 * hideHashTag, which is never reset here.
 */
package app.profile.content

import androidx.lifecycle.Observer
import app.media.env.AppEnv
import com.zensarel.hlg.model.hashtag.HashTagInfo
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileHashTagObserver(private val fragment: ProfileFragment) : Observer<HashTagInfo> {
    override fun onChanged(t: HashTagInfo?) {
        fragment.controller.hashTagInfo = t
        if (AppEnv.isTest()) {
            fragment.controller.hideHashTag = true
        }
    }
}
