/*
 * Reads and writes FakeWork rows with plain SQL over the database's open helper. values maps a
 * FakeWork to columns, row maps a cursor row back by column name, and first fetches the single row
 * that matches one column.
 */
package com.zensarel.hlg.model.publish.data

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.publish.fake.FakeWork
import app.publish.fake.FakeWorkDao

/** Room's implementation of FakeWorkDao: the published-but-not-yet-served works in the "FakeWork" table. */
class FakeWorkDao_Impl(private val db: PublishDatabase) : FakeWorkDao {

    private fun values(fakeWork: FakeWork) = ContentValues().apply {
        // fakeId is left out when null, so an insert lets the autoincrement key choose the id.
        fakeWork.fakeId?.let { put("fakeId", it) }
        put("userId", fakeWork.userId)
        put("itemId", fakeWork.itemId)
        put("videoCover", fakeWork.videoCover)
        put("videoPath", fakeWork.videoPath)
        put("height", fakeWork.height)
        put("width", fakeWork.width)
        put("creationId", fakeWork.creationId)
    }

    /**
     * getColumnIndexOrThrow throws if a column is missing from the select.
     */
    private fun row(c: Cursor) = FakeWork(
        fakeId = c.getLong(c.getColumnIndexOrThrow("fakeId")),
        userId = c.getString(c.getColumnIndexOrThrow("userId")),
        itemId = c.getString(c.getColumnIndexOrThrow("itemId")),
        videoCover = c.getString(c.getColumnIndexOrThrow("videoCover")),
        videoPath = c.getString(c.getColumnIndexOrThrow("videoPath")),
        height = c.getInt(c.getColumnIndexOrThrow("height")),
        width = c.getInt(c.getColumnIndexOrThrow("width")),
        creationId = c.getString(c.getColumnIndexOrThrow("creationId")),
    )

    /**
     * There is no ORDER BY, so when several rows match, the one returned is whichever SQLite
     * yields first; no match gives null.
     */
    private fun first(where: String, arg: String): FakeWork? =
        db.openHelper.readableDatabase.query("SELECT * FROM FakeWork WHERE $where LIMIT 1", arrayOf(arg)).use { c ->
            if (c.moveToFirst()) row(c) else null
        }

    override fun getByItemId(itemId: String): FakeWork? = first("itemId = ?", itemId)

    override fun delete(fakeWork: FakeWork) {
        db.openHelper.writableDatabase.delete("FakeWork", "fakeId = ?", arrayOf(fakeWork.fakeId))
    }

    override fun getByCreationId(creationId: String): FakeWork? = first("creationId = ?", creationId)

    /**
     * With CONFLICT_ABORT, a row whose fakeId already exists is rejected and -1 is returned; the
     * new id is only returned and is not set on fakeWork.
     */
    override fun insert(fakeWork: FakeWork): Long =
        db.openHelper.writableDatabase.insert("FakeWork", SQLiteDatabase.CONFLICT_ABORT, values(fakeWork))

    override fun update(fakeWork: FakeWork) {
        db.openHelper.writableDatabase.update("FakeWork", SQLiteDatabase.CONFLICT_REPLACE, values(fakeWork), "fakeId = ?", arrayOf(fakeWork.fakeId))
    }
}
