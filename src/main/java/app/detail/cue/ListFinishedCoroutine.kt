package app.detail.cue

import p.E

suspend fun AtViewModel.ListFinishedCoroutine(result: E){
    // Resets followed to false whatever the result.
    followed.value = false
}
