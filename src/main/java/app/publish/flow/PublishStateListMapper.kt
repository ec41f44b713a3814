package app.publish.flow

import app.media.store.state.AppState
import app.media.store.state.CoverState as PublishStoreSlice
import org.rekotlin.Subscription

// Publish 状态流映射器。
object PublishStateListMapper : (Subscription<AppState>) -> Subscription<PublishStoreSlice> {
    /**
     * Turns a Subscription of AppState into a Subscription of its publish slice using PublishStateSelector.
     */
    override fun invoke(appState: Subscription<AppState>): Subscription<PublishStoreSlice> {
        return appState
            .select(PublishStateSelector)
            .skipRepeats()
    }
}
