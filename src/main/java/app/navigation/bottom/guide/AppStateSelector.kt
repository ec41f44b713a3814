/*
 * Maps an AppState to its snapshot property, serving as the selector for AppStateListSelector.
 */
package app.navigation.bottom.guide

import app.media.store.state.AppState
import app.media.store.state.AppStateSnapshot

/**
 * 将AppState转换为AppStateSnapshot的映射函数
 */
object AppStateSelector : (AppState) -> AppStateSnapshot {
    override fun invoke(appState: AppState): AppStateSnapshot {
        return appState.snapshot
    }
}
