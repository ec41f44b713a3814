/*
 * Forwards each click on its view straight to the fragment's openPublish.
 */
package app.main.feed

import android.view.View

class ActionClickListener(private val fragment: FeedFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
       fragment.openPublish()
    }
}
