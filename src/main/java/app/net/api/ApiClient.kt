/*
 * Keeps one Retrofit instance set by init and launches suspend API calls: block runs on IO, then
 * success or failure, crash for any throwable, and finally are each called on Main.
 */
package app.net.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response as A
import retrofit2.Retrofit as C

object ApiClient {
    /**
     * Reading this before init throws, since a lateinit property has no default value.
     */
    lateinit var retrofitInstance: C
        private set

    fun init(retrofit: C) {
        retrofitInstance = retrofit
    }

    /**
     * Runs [block] on the IO dispatcher and delivers the outcome to the callbacks on the main thread.
     */
    fun <T> requestApi(
        params: HashMap<String, String>? = null,
        block: suspend (HashMap<String, String>?) -> A<T>,
        scope: CoroutineScope = GlobalScope,
        success: (A<T>) -> Unit = {},
        failure: (A<T>?) -> Unit = {},
        crash: (Throwable) -> Unit = {},
        finally: (A<T>?) -> Unit = {}
    ) {
        scope.launch {
            var response: A<T>? = null
            try {
                withContext(Dispatchers.IO) {
                    response = block(params)
                }
                withContext(Dispatchers.Main) {
                    // A response that is not successful, such as a 404, goes to failure; an
                    // exception thrown inside success or failure is caught and passed to crash.
                    response?.takeIf { it.isSuccessful() }?.let { success(it) } ?: failure(response)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    crash(e)
                }
            } finally {
                // The response is still null here if block threw before returning.
                withContext(Dispatchers.Main) {
                    finally(response)
                }
            }
        }
    }
}
