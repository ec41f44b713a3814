package app.detail.image

import com.zensarel.hlg.ui.detail.image.ImageDetailFragment

/**
 * Exposes the fragment's initData as a callback with no arguments.
 */
class RefreshImageAction(val fragment: ImageDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.initData()
    }
}
