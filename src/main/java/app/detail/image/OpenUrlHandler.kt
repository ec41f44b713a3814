/*
 * Opens the given URL in H5Activity from the fragment's activity, with an empty second intent
 * argument.
 */
package app.detail.image

import app.detail.fragment.ImageDetailFragment
import com.zensarel.hlg.ui.scheme.H5Activity

class OpenUrlHandler(val fragment: ImageDetailFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        H5Activity.start(fragment.requireActivity(), H5Activity.createIntent(url, ""))

    }
}
