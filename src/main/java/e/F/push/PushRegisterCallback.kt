/*
 * Registration listener for the push SDK that keeps no state. onRegister answers false for every
 * channel, token and flag, and each callback only builds a Timber tag from the values it receives.
 */
package e.F.push

import com.velbeno.gifshow.push.PushChannel
import com.velbeno.gifshow.push.api.PushRegisterListener

class PushRegisterCallback : PushRegisterListener {
    override fun onRegister(pushChannel: PushChannel, pushToken: String, forceRegister: Boolean): Boolean {
        // The also block runs only for its side effect; the result stays false whatever
        // forceRegister is.
        return false.also {
            timber.log.Timber.tag("onRegister pushChannel: $pushChannel pushToken $pushToken" +
                    " forceRegister $forceRegister"
            )
        }
    }

    override fun onSuccess(pushChannel: PushChannel, pushToken: String) {
        timber.log.Timber.tag("onRegister onSuccess pushChannel: $pushChannel pushToken: $pushToken")
    }

    /**
     * reason is not included in the tag text.
     */
    override fun onFailure(pushChannel: PushChannel, pushToken: String, reason: String) {
        timber.log.Timber.tag("onRegister onFailure pushChannel: $pushChannel pushToken: $pushToken")
    }
}
