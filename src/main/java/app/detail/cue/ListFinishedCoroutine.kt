package app.detail.cue

import retrofit2.Response as E

suspend fun AtViewModel.ListFinishedCoroutine(result: E<*>){
    // Resets followed to false whatever the result.
    followed.value = false
}
