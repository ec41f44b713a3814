/*
 * Declares a Room database whose only member hands out an ErrorDao instance.
 */
package com.zensarel.hlg.ui.setting.errorManager.data

import androidx.room.RoomDatabase
import app.error.data.ErrorDao

abstract class ErrorDatabase : RoomDatabase() {

    companion object {}

    abstract fun errorDao(): ErrorDao
}
