package app.publish.video.binding

import app.media.store.state.AppState
import app.media.store.state.PublishState
import o.d.r_2

/**
 * Applies AppStatePoiSelector through b, then a, to yield PublishState.
 */
object AppStatePoiSelectorWrapper : (r_2<AppState>) -> r_2<PublishState> {
  override fun invoke(it: r_2<AppState>) = it
      .b(app.publish.video.binding.AppStatePoiSelector)
      .a()
}
