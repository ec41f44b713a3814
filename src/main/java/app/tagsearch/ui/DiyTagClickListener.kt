/*
 * Forwards a row click to the model's onTagClick with the tag title; it does nothing if no
 * callback is set.
 */
package app.tagsearch.ui

import android.view.View

class DiyTagClickListener(
    private val adapter: DiyTagModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onTagClick?.invoke(adapter.diyTag?.title)
    }
}
