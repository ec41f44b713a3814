/*
 * Copies a charge response's body into chargeResult; a null body leaves the current value
 * unchanged.
 */
package app.profile.content

import com.zensarel.hlg.model.feedback.ChargeResultResp
import retrofit2.Response

class ChargeResultCoroutine(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke(response: Response<ChargeResultResp>) {
        response.body()?.let { viewModel.chargeResult.value = it }
    }
}
