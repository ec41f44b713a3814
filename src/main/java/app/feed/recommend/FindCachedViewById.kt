// The cached view lookup that the Kotlin Android Extensions plugin generated into each Activity and Fragment.
package app.feed.recommend

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

internal fun Activity.`_$_findCachedViewById`(id: Int): View? = findViewById(id)

internal fun Fragment.`_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)
