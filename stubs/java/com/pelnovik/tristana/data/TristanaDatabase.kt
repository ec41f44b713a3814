// Stand-in for the report SDK's local Room database of rows waiting to be sent ("tristana-db").
package com.pelnovik.tristana.data

import androidx.room.RoomDatabase
import app.reporting.data.TristanaDao

abstract class TristanaDatabase : RoomDatabase() {
    abstract fun tristanaDao(): TristanaDao
}
