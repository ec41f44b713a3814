/*
 * Builds each requested store as a new AzerothSharedPreferences for the given context and name.
 */
package com.kwai.middleware.azeroth.store

import android.content.Context

class SharePreferencesBuilder : AzerothStoreBuilder() {
    override fun build(context: Context, name: String): AzerothStore {
        return AzerothSharedPreferences(context, name)
    }
}
