/*
 * Shows the fragment's comment dialog when invoked; nothing is reloaded.
 */
package app.detail.image

import app.detail.fragment.ImageDetailFragment

class RefreshImageAction(val fragment: ImageDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.showCommentDialog()
    }
}
