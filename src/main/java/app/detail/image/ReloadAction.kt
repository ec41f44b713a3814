/*
 * Callback that asks the fragment to show its soft-input dialog.
 */
package app.detail.image

import app.detail.fragment.ImageDetailFragment

class ReloadAction(private val fragment: ImageDetailFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.showSoftInputDialog()
    }
}
