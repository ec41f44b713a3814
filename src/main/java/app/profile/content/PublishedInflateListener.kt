/*
 * When the stub inflates, attaches PublishWorkClickListener to the text at ViewIds.publishWork.
 * The text is found through the fragment's view, not the inflated view.
 */
package app.profile.content

import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatTextView
import app.flutter.channel.ViewIds
import app.main.content.profile.PublishedFragment

class PublishedInflateListener(private val publishedFragment: PublishedFragment) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        (publishedFragment.view?.findViewById<View>(ViewIds.publishWork) as AppCompatTextView)
            .setOnClickListener(PublishWorkClickListener)
    }
}
