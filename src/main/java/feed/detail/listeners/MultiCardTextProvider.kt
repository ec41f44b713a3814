/*
 * Supplies the MultiCardView's label view on demand, reading getLabelView() at each call rather
 * than once.
 */
package feed.detail.listeners

import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.ui.components.feed.MultiCardView

class MultiCardTextProvider(private val view: MultiCardView ) :()->AppCompatTextView {
    override fun invoke(): AppCompatTextView {
        return view.getLabelView()
    }

}
