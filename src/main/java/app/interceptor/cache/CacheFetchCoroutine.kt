package app.interceptor.cache

import app.model.CacheModel
import retrofit2.Response as E

class CacheFetchCoroutine(private val cacheModel: CacheModel<*>) {
    /**
     * The map argument is never read; only the model's request executes.
     */
    suspend operator fun invoke(map: HashMap<*, *>): E<*> {
        return cacheModel.request.execute()
    }

}
