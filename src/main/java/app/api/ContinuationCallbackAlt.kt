/*
 * Resumes a coroutine continuation from callback results in the same way as ContinuationCallback.
 * Success gives true, and failure gives the error or, if it is null, a Throwable carrying the
 * network_error string.
 */
package app.api

import com.kwai.middleware.azeroth.network.EmptyResponse
import com.kwai.middleware.azeroth.utils.Callback
import com.zensarel.hlg.MainAppLike
import com.velbeno.gifshow.album.R
import kotlin.coroutines.Continuation

public class ContinuationCallbackAlt(private val continuation: Continuation<Boolean>) : Callback<EmptyResponse> {
  override fun onSuccess(it: EmptyResponse) {
    continuation.resumeWith(Result.success(true))
  }

  override fun onFailure(error: Throwable?) {
    continuation.resumeWith(Result.failure(error ?: Throwable(MainAppLike.getAppContext().getString(R.string.network_error))))
  }
}
