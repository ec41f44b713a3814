package app.ui.detail.gestures

import android.view.View

/** The child view lookup that the Kotlin Android Extensions plugin generated for these views. */
internal fun View.findCachedViewById(id: Int): View? = findViewById(id)
