/*
 * Builds the Epoxy rows for a list of TagSticker users: an optional title, the users up to
 * showSize, and a footer. Every property setter calls requestModelBuild, so assigning any field
 * schedules a rebuild from the current values.
 */
package com.zensarel.hlg.ui.tagsearch.user

import app.follow.ui.FooterModel
import app.tagsearch.all.MoreTitleModel_
import app.tagsearch.user.TagStickerUserModel_
import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.model.tagsearch.TagSticker

class TagSearchResultUserController : EpoxyController() {
  var showTitle: Boolean = false
    set(value) {
      field = value
      requestModelBuild()
    }
  /**
   * Caps how many users are shown. The default Int.MAX_VALUE shows them all.
   */
  var showSize: Int = Int.MAX_VALUE
    set(value) {
      field = value
      requestModelBuild()
    }
  var title: String = ""
    set(value) {
      field = value
      requestModelBuild()
    }
  var clickItem: ((TagSticker) -> Unit)? = null
    set(value) {
      field = value
      requestModelBuild()
    }
  var users: List<TagSticker>? = null
    set(value) {
      field = value
      requestModelBuild()
    }
  var hasMore: Boolean = false
    set(value) {
      field = value
      requestModelBuild()
    }

  override fun buildModels() {
    // A null or empty list builds no models at all, not even the title or the footer.
    users?.let { data ->
      if (data.isEmpty()) {
        return
      }
      if (showTitle) {
        MoreTitleModel_()
          .apply {
            val finalTitle = this@TagSearchResultUserController.title
            title(finalTitle)
            // The title text doubles as the model id. Epoxy ids must be unique within a build, so
            // it cannot match a user id or "footer".
            id(finalTitle)
          }.addTo(this)
      }
      // Keeps items whose index is below showSize: with five users and showSize 3, indexes 0 to 2
      // are shown.
      data
        .filterIndexed { index, _ ->
          index < showSize
        }.forEach { item ->
          TagStickerUserModel_()
            .apply {
              sticker(item)
              id(item.id)
              clickListener(clickItem)
            }.addTo(this)
        }
      // The footer is added whenever the list is non-empty, and hasMore is passed through to it.
      FooterModel()
        .apply {
          hasMore(hasMore)
          id("footer")
          height(36f)
        }.addTo(this)
    }
  }
}
