package app.api

import androidx.lifecycle.AndroidViewModel
import retrofit2.Response

/**
 * The same request under the callback names the ranking view models use: isSuccess gets a successful
 * response, error an unsuccessful one, requestError a thrown error; requestComplete runs last on every path.
 */
fun <T> requestApi(
    viewModel: AndroidViewModel,
    map: HashMap<String, String>? = null,
    requestCall: suspend () -> Response<T>,
    isSuccess: suspend (Response<T>) -> Unit = {},
    error: suspend (Response<T>?) -> Unit = {},
    requestError: suspend (Throwable) -> Unit = {},
    requestComplete: suspend (Response<T>?) -> Unit = {}
): Unit = viewModel.requestApi(map, { requestCall() }, isSuccess, error, requestError, requestComplete)
