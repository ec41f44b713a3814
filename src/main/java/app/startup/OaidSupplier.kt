/*
 * Reads the OAID cached by KSecurityInitTask, with an empty string as the default.
 */
package app.startup

import app.base.LocalStore
import e.s.j.g.s_2

object OaidSupplier : s_2<String> {
    override fun get(): String {
        return LocalStore.prefs().getString("OAID_KEY", "")
    }
}
