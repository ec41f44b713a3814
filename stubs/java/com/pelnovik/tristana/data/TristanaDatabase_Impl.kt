// Stand-in for the Room implementation of the report SDK's database (what Room's processor would generate for
// TristanaDatabase): one "tristana" table of rows waiting to be sent, and its DAO.
package com.pelnovik.tristana.data

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.reporting.data.JsonConverter
import app.reporting.data.TristanaDao
import app.reporting.data.TristanaModel

/**
 * Hands out one lazily built DAO whose methods run SQL straight on the writable database rather
 * than through Room's query and transaction calls, so they skip the main-thread check that Room
 * applies unless allowMainThreadQueries was set.
 */
class TristanaDatabase_Impl : TristanaDatabase() {
    private val dao by lazy { Dao(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, Schema(), "tristana-1", "tristana-1")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap<String, String>(), HashMap<String, Set<String>>(), "tristana")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `tristana`")
    }

    override fun tristanaDao(): TristanaDao = dao

    private class Schema : RoomOpenHelper.Delegate(1) {
        override fun createAllTables(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `tristana` (`tristanaId` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT NOT NULL, " +
                "`extra` TEXT NOT NULL, `isReporting` INTEGER NOT NULL, `reportSuccessType` INTEGER NOT NULL)")
        }

        override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS `tristana`")
        override fun onCreate(db: SupportSQLiteDatabase) {}
        override fun onOpen(db: SupportSQLiteDatabase) {}
        /**
         * Accepts any table as it stands, unlike Room's own implementations, which compare the
         * table's columns with the expected schema and report a mismatch.
         */
        override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
    }

    /** The DAO: [markReporting] flags rows being sent, [markReported] clears the flag. */
    private class Dao(private val db: TristanaDatabase) : TristanaDao {
        private val json = JsonConverter()
        private val sql get() = db.openHelper.writableDatabase

        @Suppress("UNCHECKED_CAST")
        override fun insert(tristanaModel: TristanaModel): Long = sql.insert("tristana", SQLiteDatabase.CONFLICT_ABORT, ContentValues().apply {
            put("key", tristanaModel.key)
            put("extra", json.toJson(tristanaModel.extra as Map<String, Any>))
            put("isReporting", if (tristanaModel.isReporting) 1 else 0)
            put("reportSuccessType", tristanaModel.reportSuccessType)
        })

        override fun delete(ids: List<Long>) {
            if (ids.isNotEmpty()) sql.delete("tristana", "tristanaId IN (${ids.joinToString(",") { "?" }})", ids.toTypedArray())
        }

        override fun clear() = sql.execSQL("DELETE FROM `tristana`")

        override fun getAll(): List<TristanaModel> = sql.query("SELECT * FROM `tristana`").use { c ->
            generateSequence { if (c.moveToNext()) row(c) else null }.toList()
        }

        override fun markReporting(ids: List<Long>) = flag(ids, 1)

        override fun markReported(ids: List<Long>) = flag(ids, 0)

        private fun flag(ids: List<Long>, value: Int) {
            if (ids.isEmpty()) return
            sql.update("tristana", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply { put("isReporting", value) },
                "tristanaId IN (${ids.joinToString(",") { "?" }})", ids.toTypedArray())
        }

        private fun row(c: Cursor) = TristanaModel(
            tristanaId = c.getLong(c.getColumnIndexOrThrow("tristanaId")),
            key = c.getString(c.getColumnIndexOrThrow("key")),
            extra = json.fromJson(c.getString(c.getColumnIndexOrThrow("extra"))) ?: emptyMap(),
            isReporting = c.getInt(c.getColumnIndexOrThrow("isReporting")) != 0,
            reportSuccessType = c.getInt(c.getColumnIndexOrThrow("reportSuccessType")),
        )
    }
}
