package app.publish.video.binding

import app.media.store.state.AppState
import app.media.store.state.PublishViewData
import o.d.r_2

/**
 * Applies PublishStateSelector through b, then a, to derive PublishViewData.
 */
object ModelItem : (r_2<AppState>) -> r_2<PublishViewData> {
  override fun invoke(it: r_2<AppState>) = it
      .b(PublishStateSelector)
      .a()
}
