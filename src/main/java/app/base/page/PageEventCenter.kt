package app.base.page

import android.content.Context

/**
 * Holds the application context for page events; set once at start-up by StorageInitializer.
 */
object PageEventCenter {
    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
