/*
 * Copies each emitted banner config onto the fragment's controller, null included, so the
 * controller holds the latest value.
 */
package app.profile.content

import com.zensarel.hlg.model.main.feed.BannerConfigDto
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class BannerObserver(private val fragment: ProfileFragment) : androidx.lifecycle.Observer<BannerConfigDto> {
        override fun onChanged(dto: BannerConfigDto?) {
            fragment.controller.bannerConfigDto = dto
        }
    }
