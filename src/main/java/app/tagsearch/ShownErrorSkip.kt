package app.tagsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Observes the tag-search pages' error message. A message the model already held when the view
 * was created was shown earlier, so its first delivery to [observer] is skipped.
 */
internal fun <T> LiveData<T>.observeSkippingShown(owner: LifecycleOwner, observer: Observer<in T>) {
    val shown = value
    var skipShown = shown != null
    observe(owner) {
        if (skipShown) {
            skipShown = false
            if (it === shown) return@observe
        }
        observer.onChanged(it)
    }
}
