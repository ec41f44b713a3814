/*
 * Narrows an AppState subscription to PublishViewData through PublishStateSelector, and
 * skipRepeats drops updates equal to the previous selection.
 */
package app.publish.video.binding

import app.media.store.state.AppState
import app.media.store.state.PublishViewData
import org.rekotlin.Subscription

object ModelItem : (Subscription<AppState>) -> Subscription<PublishViewData> {
  override fun invoke(it: Subscription<AppState>) = it
      .select(PublishStateSelector)
      .skipRepeats()
}
