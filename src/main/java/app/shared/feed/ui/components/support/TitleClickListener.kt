package app.shared.feed.ui.components.support

import android.view.View
import com.zensarel.hlg.ui.components.feed.ExpandableTitleView

/** A tap on the title toggles it between the truncated and the full text. */
class TitleClickListener(private val view: ExpandableTitleView) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.toggle()
    }
}
