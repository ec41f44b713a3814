/*
 * Reacts to charge responses posted to the view model's chargeResult. On success it raises the
 * loaded author's count in the shared store by one and dispatches a UserUpdateEvent for that user.
 * On failure with a message it shows that message in a toast that replaces any earlier one.
 */
package app.profile.content

import android.widget.Toast
import androidx.lifecycle.Observer
import app.base.event.EventBus
import app.base.event.model.UserUpdateEvent
import app.util.CountFormatter
import com.zensarel.hlg.model.feedback.ChargeResultResp
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ChargeResultObserver(private val fragment: ProfileFragment) : Observer<ChargeResultResp> {
    override fun onChanged(value: ChargeResultResp?) {
        // A null value is ignored, which includes the null written back below after each handled
        // result.
        value?.let {
            if (it.isSuccess) {
                //成功
                fragment.viewModel.author.value?.let { author ->
                    val store = EventBus.AppHolder.store()
                    val userId = author.userId
                    // The new count is the store's followCounts entry for the author's userId,
                    // passed with 1 to CountFormatter.add.
                    val count = CountFormatter.add(
                        EventBus.AppHolder.store().state.userConfig.followCounts[author.userId],
                        1
                    )
                    store.dispatch(UserUpdateEvent(userId, count))
                }
                // Clearing the value keeps the same result from being handled again.
                fragment.viewModel.chargeResult.value = null
            } else {
                //失败
                it.message?.let { message ->
                    fragment.toast = if (fragment.toast == null) {
                        Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT)
                    } else {
                        fragment.toast?.cancel()
                        Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT)
                    }

                    fragment.toast?.show()
                    fragment.viewModel.chargeResult.value = null
                }
            }

        }
    }
}
