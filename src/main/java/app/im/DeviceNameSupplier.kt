/*
 * Gives the IM SDK the device name, read through the Application on every get call.
 */
package app.im

import android.app.Application
import com.kwai.chat.sdk.utils.Supplier
import com.kwai.middleware.azeroth.utils.SystemUtils

class DeviceNameSupplier(private val application: Application) : Supplier<String> {
    override fun get(): String {
        return SystemUtils.getDeviceName(application)
    }

}
