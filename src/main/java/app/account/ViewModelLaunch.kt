package app.account

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import retrofit2.Response

/**
 * Runs one API call on the view model's scope: onSuccess gets a successful response, onError a failed one,
 * onException what the call threw, and onComplete runs last in every case.
 */
fun <T> AndroidViewModel.launch(
    request: suspend (HashMap<String, String>) -> Response<T>,
    onSuccess: suspend (Response<T>) -> Unit = {},
    onException: suspend (Throwable) -> Unit = {},
    onError: suspend (Response<T>?) -> Unit = {},
    onComplete: suspend (Response<T>?) -> Unit = {}
) = BaseApi.requestApi(null, { request(it ?: HashMap()) }, getApplication(), viewModelScope, onSuccess, onError, onException, onComplete)
