/*
 * Forwards a back press to the activity hosting the image detail fragment.
 */
package app.detail.image

import app.detail.fragment.ImageDetailFragment

class BackPressAction(val fragment: ImageDetailFragment) : () -> Unit {

    override fun invoke() {
        fragment.requireActivity().onBackPressed()

    }
}
