/*
 * Shows a list of author rankings as cards stacked in a vertical LinearLayout built in code rather
 * than inflated. Each bind clears the layout and adds one new UserRankingCard per author. The
 * cards are numbered from 1, and each one is given the cover-change callback.
 */
package app.explore.hashtag

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.airbnb.epoxy.EpoxyModel
import com.zensarel.hlg.R
import com.zensarel.hlg.model.discovery.AuthorRanking
import com.zensarel.hlg.ui.components.discovery.UserRankingCard

/** The explore list's author ranking: one ranking card per author, numbered from 1; each card can change its cover. */
class AuthorRankingModel_ : EpoxyModel<LinearLayout>() {
    private var authors: List<AuthorRanking> = emptyList()
    private var changeCoverCallback: ((String, AuthorRanking, (String) -> Unit) -> Unit)? = null
    private var lifecycleOwner: LifecycleOwner? = null

    fun authors(authors: List<AuthorRanking>) = apply { this.authors = authors }
    fun changeCoverCallback(callback: (String, AuthorRanking, (String) -> Unit) -> Unit) = apply { changeCoverCallback = callback }
    fun lifecycleOwner(owner: LifecycleOwner) = apply { lifecycleOwner = owner }

    override fun id(vararg ids: Number?): AuthorRankingModel_ = apply { super.id(*ids) }

    override fun getDefaultLayout() = R.layout.discovery_author_ranking_model

    override fun buildView(parent: ViewGroup): View =
        LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }

    /**
     * Removing all views first keeps a recycled layout from gaining a second set of cards, and an
     * empty list leaves the layout empty.
     */
    override fun bind(view: LinearLayout) {
        view.removeAllViews()
        authors.forEachIndexed { index, author ->
            view.addView(UserRankingCard(view.context).apply {
                // Each card gets the callback before its ranking and its number, where index 0
                // shows as 1.
                changeCoverCallback = this@AuthorRankingModel_.changeCoverCallback
                setAuthorRanking(author)
                setNumber(index + 1)
            })
        }
    }
}
