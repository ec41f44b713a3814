/*
 * Narrows an AppState subscription to the publish state through AppStatePoiSelector, and
 * skipRepeats drops any update equal to the previously selected value.
 */
package app.publish.video.binding

import app.media.store.state.AppState
import app.media.store.state.PublishState
import org.rekotlin.Subscription

object AppStatePoiSelectorWrapper : (Subscription<AppState>) -> Subscription<PublishState> {
  override fun invoke(it: Subscription<AppState>) = it
      .select(app.publish.video.binding.AppStatePoiSelector)
      .skipRepeats()
}
