/*
 * Sends the login-info update to the red-dot API and suspends until it returns.
 */
package app.media

import app.api.RedDotApi

object LoginGuideCheck {
    suspend fun check() = RedDotApi.getApi().updateLogInInfo()
}
