/*
 * Posts a failed response's error-body text to message; null when the response or body is missing.
 */
package app.profile.content

import retrofit2.Response

class ProfileMessageCoroutine(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke(response: Response<*>?) {
        viewModel.message.value = response?.errorBody()?.string()
    }
}
