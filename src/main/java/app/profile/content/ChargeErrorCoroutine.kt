/*
 * Posts the generic network-error string to errorEvent for any charge failure, ignoring the
 * exception itself.
 */
package app.profile.content

import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R

class ChargeErrorCoroutine(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke(e: Throwable) {
        viewModel.errorEvent.value =
            MainAppLike.get().getString(R.string.network_error)
    }
}
