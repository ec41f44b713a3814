package app.feedback

import app.api.OpenApi

class CheckApiTokenCoroutine {
    /**
     * Suspends until OpenApi's list call completes, then returns that result.
     */
    suspend fun run(map: HashMap<*, *>) = OpenApi.get().list()
}
