package app.publish.flow

import app.media.store.state.AppState
import app.media.store.state.CoverState as PublishStoreSlice
import o.d.r_2

// Publish 状态流映射器。
object PublishStateListMapper : (r_2<AppState>) -> r_2<PublishStoreSlice> {
    /**
     * Turns an r_2 of AppState into an r_2 of its publish slice using PublishStateSelector.
     */
    override fun invoke(appState: r_2<AppState>): r_2<PublishStoreSlice> {
        return appState
            .b(PublishStateSelector)
            .a()
    }
}
