package app.media

import e.c.a.a.c.a

object LoginNavigator {
    /**
     * Opens the "/app/account/login" route from the guide dialog's button.
     */
    fun navigateToLogin() {
        a.b()
            .a("/app/account/login")
            .navigation()
    }
}
