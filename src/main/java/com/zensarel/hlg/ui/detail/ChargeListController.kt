/*
 * Epoxy controller that turns the author list into one FanEpoxyModel per author, followed by a
 * footer. Assigning data or hasMore triggers a rebuild.
 */
package com.zensarel.hlg.ui.detail

import com.airbnb.epoxy.EpoxyController
import app.relation.fans.FanEpoxyModel
import app.follow.ui.FooterModel_
import com.zensarel.hlg.model.main.feed.Author

class ChargeListController : EpoxyController() {
  var data: List<Author>? = null
    set(value) {
      field = value
      requestModelBuild()
    }
  var hasMore = false
    set(value) {
      field = value
      requestModelBuild()
    }
  override fun buildModels() {
    // Null data builds no models at all, not even the footer. An empty list builds only the
    // footer.
    data?.let { authors ->
      authors.forEachIndexed { index, author ->
        FanEpoxyModel().apply {
          // Ids come from userId, and position is the zero-based list index.
          id(author.userId)
          user(author)
          position(index)
        }.also { add(it) }
      }
      FooterModel_().apply {
        id("footer")
        height(36f)
        hasMore(this@ChargeListController.hasMore)
      }.also { add(it) }
    }
  }

}
