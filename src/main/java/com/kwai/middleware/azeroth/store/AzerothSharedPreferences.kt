/*
 * Supplies the AzerothStore base with a private-mode SharedPreferences file called name, obtained
 * through PreferenceHelper. getStore hands out whatever instance the field currently holds, and
 * reload swaps it for one fetched with a new Context. logOrThrow wraps messages as
 * IllegalArgumentException for Azeroth2.
 */
package com.kwai.middleware.azeroth.store

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.kwai.middleware.azeroth.Azeroth2

import storage.preferences.helper.impl.PreferenceHelper

@SuppressLint("ApplySharedPref")
class AzerothSharedPreferences(
    context: Context, val name: String
) : AzerothStore() {

    private var mSharedPreferences: SharedPreferences = PreferenceHelper.getSharedPreferences(context, name, Context.MODE_PRIVATE)

    override fun getStore(): SharedPreferences {
        return mSharedPreferences
    }

    override fun logOrThrow(msg: String) {
        Azeroth2.logOrThrow(IllegalArgumentException(msg))
    }

    override fun reload(context: Context) {
        mSharedPreferences = PreferenceHelper.getSharedPreferences(context, name, Context.MODE_PRIVATE)
    }
}
