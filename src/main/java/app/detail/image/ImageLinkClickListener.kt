/*
 * Forwards clicks to the owner's linkClickCallback, which is looked up at click time.
 */
package app.detail.image

import android.view.View

class ImageLinkClickListener(private val owner:ImageLinkModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.linkClickCallback?.invoke()
    }
}
