// The views of layout layout_feed_desc_item, as the Kotlin Android Extensions plugin exposed them on a View holding it.
package kotlinx.android.synthetic.main.layout_feed_desc_item.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R

val View.count: AppCompatTextView get() = findViewById(R.id.count)
val View.descSpot: View get() = findViewById(R.id.descSpot)
val View.title: AppCompatTextView get() = findViewById(R.id.title)
