package app.client.core.ui.main.content.profile.aicollection

import android.view.View
import com.zensarel.hlg.ui.main.content.profile.aicollection.ProfileCollectionView
import kotlin.jvm.internal.Ref

/** The strip's header: collapses the strip when it is open, opens it when it is collapsed. */
class CollectionClickListener(
    private val view: ProfileCollectionView,
    private val showState: Ref.BooleanRef,
    private val maxHeight: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (showState.element) view.collapse(maxHeight) else view.expand(maxHeight)
        showState.element = !showState.element
    }
}
