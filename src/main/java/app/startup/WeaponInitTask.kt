/*
 * Initialises WeaponHI once with the Application and the two companion identifiers, SPEED_APP_ID
 * first, plus the literal arguments true and 0.
 */
package app.startup

import android.app.Application
import app.task.ContextTask
import com.kuaishou.weapon.i.WeaponHI

class WeaponInitTask : ContextTask<Application> {
    companion object {
        private const val APP_ID = "YOUR_WEAPON_APP_KEY"
        private const val SPEED_APP_ID = "YOUR_WEAPON_APP_ID"
    }

    override fun execute(context: Application) {
        WeaponHI.init(context, SPEED_APP_ID, APP_ID, true, 0)
    }
}
