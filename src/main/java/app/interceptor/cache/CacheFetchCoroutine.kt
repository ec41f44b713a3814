/*
 * A suspend function that ignores its map argument and runs the CacheModel's stored retrofit
 * request with execute(). The call blocks the current thread until it returns the Response.
 */
package app.interceptor.cache

import app.model.CacheModel
import retrofit2.Response as E

class CacheFetchCoroutine<T>(private val cacheModel: CacheModel<T>) : suspend (HashMap<String, String>?) -> E<T> {
    override suspend operator fun invoke(map: HashMap<String, String>?): E<T> {
        return cacheModel.request.execute()
    }

}
