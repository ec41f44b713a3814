package app.main.content.profile

import android.view.View
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds

/** While the about tab loads, its group list is kept hidden. */
class LoadingObserver(private val fragment: AboutFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        fragment.view?.findViewById<View>(ViewIds.aboutRecyclerView)?.visibility =
            if (value == true) View.INVISIBLE else View.VISIBLE
    }
}
