/*
 * Adapts a callback with an EmptyResponse to a coroutine continuation. Success resumes it with
 * true, and failure resumes it with the given error or, when that is null, a Throwable holding the
 * network_error text.
 */
package app.api

import com.kwai.middleware.azeroth.network.EmptyResponse
import com.kwai.middleware.azeroth.utils.Callback
import com.zensarel.hlg.MainAppLike
import com.velbeno.gifshow.album.R
import kotlin.coroutines.Continuation

public class ContinuationCallback(private val continuation: Continuation<Boolean>) : Callback<EmptyResponse> {
  override fun onSuccess(it: EmptyResponse) {
    continuation.resumeWith(Result.success(true))
  }

  override fun onFailure(error: Throwable?) {
    continuation.resumeWith(Result.failure(error ?: Throwable(MainAppLike.getAppContext().getString(R.string.network_error))))
  }
}
