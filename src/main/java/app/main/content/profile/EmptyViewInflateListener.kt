/*
 * Once the empty-state stub inflates, looks up the publishWork text view in the fragment's view
 * and makes it open the publish flow when clicked.
 */
package app.main.content.profile

import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatTextView
import app.client.core.R

class EmptyViewInflateListener(private val publishedFragment: PublishedFragment) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, inflated: View) {
        val publishWork = publishedFragment.requireView().findViewById<AppCompatTextView>(R.id.publishWork)
        publishWork.setOnClickListener(PublishWorkClickListener)
    }
}
