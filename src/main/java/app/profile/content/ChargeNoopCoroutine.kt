/*
 * Response handler whose invoke does nothing with the response it gets.
 */
package app.profile.content

import retrofit2.Response

class ChargeNoopCoroutine {
    suspend operator fun invoke(response: Response<*>) {}
}
