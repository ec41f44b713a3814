/*
 * Posts a failed response's raw error-body text to errorEvent; a missing response or body posts
 * null.
 */
package app.profile.content

import retrofit2.Response

class ChargeMessageCoroutine(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke(response: Response<*>?) {
        viewModel.errorEvent.value = response?.errorBody()?.string()
    }
}
