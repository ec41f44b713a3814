/*
 * Gives view models and services a short way to call BaseApi.requestApi. The AndroidViewModel
 * versions supply the application and viewModelScope, while the Service version supplies itself
 * and a scope given by the caller. Every callback defaults to doing nothing.
 */
package app.api

import android.app.Service
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.account.BaseApi
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * map is passed straight to block, so with the default of null the request lambda receives null.
 */
fun <T> AndroidViewModel.requestApi(
    map: HashMap<String, String>? = null,
    block: suspend (HashMap<String, String>?) -> Response<T>,
    success: suspend (Response<T>) -> Unit = {},
    failure: suspend (Response<T>?) -> Unit = {},
    crash: suspend (Throwable) -> Unit = {}, //可忽略
    finally: suspend (Response<T>?) -> Unit = {}
): Unit = BaseApi.requestApi(map,block,getApplication(),viewModelScope,success,failure,crash,finally)

/**
 * The scope is a required argument because a Service has no built-in coroutine scope, so the
 * caller owns cancelling it.
 */
fun <T> Service.requestApi(
    map: HashMap<String, String>? = null,
    scope: CoroutineScope,
    block: suspend (HashMap<String, String>?) -> Response<T>,
    success: suspend (Response<T>) -> Unit = {},
    failure: suspend (Response<T>?) -> Unit = {},
    crash: suspend (Throwable) -> Unit = {}, //可忽略
    finally: suspend (Response<T>?) -> Unit = {}
): Unit = BaseApi.requestApi(map,block,this,scope,success,failure,crash,finally)

/**
 * The same request under the callback names the feedback form's view model uses: onErrorBody gets an
 * unsuccessful response, onErrorMessage a thrown error, and onEmptyResponse runs last on every path.
 */
fun <T> AndroidViewModel.requestApi(
    requestFlow: suspend (HashMap<String, String>) -> Response<T>,
    onData: suspend (Response<T>) -> Unit = {},
    onErrorMessage: suspend (Throwable) -> Unit = {},
    onErrorBody: suspend (Response<T>?) -> Unit = {},
    onEmptyResponse: suspend (Response<T>?) -> Unit = {}
): Unit = requestApi(null, { requestFlow(it ?: HashMap()) }, onData, onErrorBody, onErrorMessage, onEmptyResponse)
