/*
 * Handles an HTTP error response by stopping loading, setting the ERROR state, storing the error
 * body text and showing a short toast.
 */
package app.detail.cue

import android.content.Context
import android.widget.Toast
import app.feed.list.FeedListState
import retrofit2.Response as E

suspend fun FollowViewModel.ListErrorCoroutine(context: Context, error: E<*>?){
    loading.value = false

    followMode.value = FeedListState.ERROR
    // A null error or body becomes the text "null".
    toast.value = "${error?.errorBody()?.string()}"
    Toast.makeText(context, 2131820923, Toast.LENGTH_SHORT).show()
}
