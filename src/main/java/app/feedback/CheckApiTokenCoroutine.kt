package app.feedback

import app.main.core.api.TokenApi

class CheckApiTokenCoroutine {
    /**
     * Suspends until the token API's call completes, then returns that result.
     */
    suspend fun run(map: HashMap<*, *>) = TokenApi.get().refreshToken()
}
