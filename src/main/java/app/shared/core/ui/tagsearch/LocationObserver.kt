package app.shared.core.ui.tagsearch

import android.location.Location
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.tagsearch.TagSearchViewModel
import com.zensarel.hlg.ui.tagsearch.TagSearchActivity

/** The phone's place, once known, goes with every tag search (nearby places first). */
class LocationObserver(private val activity: TagSearchActivity) : Observer<Location> {
    override fun onChanged(location: Location) {
        val model = ViewModelProvider(activity)[TagSearchViewModel::class.java]
        model.latitude.value = location.latitude.toString()
        model.longitude.value = location.longitude.toString()
    }
}
