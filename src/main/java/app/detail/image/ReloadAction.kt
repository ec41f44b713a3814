package app.detail.image

import com.zensarel.hlg.ui.detail.image.ImageDetailFragment

/**
 * Wraps fragment.reload as a no-argument callback so it can be passed as a function.
 */
class ReloadAction(private val fragment: ImageDetailFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.reload()
    }
}
