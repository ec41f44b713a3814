/*
 * Resets followed to false when a request finishes, whatever the response.
 */
package app.detail.cue

import retrofit2.Response as E

suspend fun FollowViewModel.ListFinishedCoroutine(result: E<*>?){
    followed.value = false
}
