/*
 * Stores publish drafts as rows of the creations table, each draft turned whole into JSON with one
 * Gson instance. values builds a row, query selects rows and rebuilds Crafts from their JSON, and
 * the public methods wrap these two. Results come back with the most recently saved draft first.
 */
package com.zensarel.hlg.model.publish.data

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import app.publish.craft.model.Craft
import com.google.gson.GsonBuilder
import com.zensarel.hlg.base.UserManager
import java.io.File
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer

/** Reads and writes drafts in the "creations" table; the draft itself is kept as JSON in "content", under the signed-in user unless it names one. */
class CraftDao(private val db: PublishDatabase) {
    /**
     * A Uri is saved as its string and rebuilt with Uri.parse, and this holds for its subclasses
     * too; a File is saved as its path.
     */
    private val gson = GsonBuilder()
        .registerTypeHierarchyAdapter(Uri::class.java, JsonSerializer<Uri> { src, _, _ -> JsonPrimitive(src.toString()) })
        .registerTypeHierarchyAdapter(Uri::class.java, JsonDeserializer { json, _, _ -> Uri.parse(json.asString) })
        .registerTypeAdapter(File::class.java, JsonSerializer<File> { src, _, _ -> JsonPrimitive(src.path) })
        .registerTypeAdapter(File::class.java, JsonDeserializer { json, _, _ -> File(json.asString) })
        .create()

    private fun values(craft: Craft) = ContentValues().apply {
        put("creation_id", craft.creationId ?: "")
        // update_time is set again on each save, which puts the latest saved draft first;
        // create_time keeps its first value once the Craft carries one.
        put("create_time", craft.createTime ?: System.currentTimeMillis())
        put("update_time", System.currentTimeMillis())
        put("type", craft.type)
        put("content", gson.toJson(craft))
        put("status", craft.status)
        put("user_id", craft.userId ?: UserManager.getUserId())
    }

    /**
     * Rows are parsed until the cursor runs out. Each row's id column overrides the id inside the
     * JSON, because insert writes the JSON before the row id exists.
     */
    private fun query(where: String, vararg args: String): List<Craft> =
        db.openHelper.readableDatabase.query("SELECT id, content FROM creations WHERE $where ORDER BY update_time DESC", args).use { c ->
            generateSequence { if (c.moveToNext()) gson.fromJson(c.getString(1), Craft::class.java).apply { id = c.getLong(0) } else null }.toList()
        }

    fun getCraft(id: Long): Craft? = query("id = ?", id.toString()).firstOrNull()

    /**
     * Counts by loading and parsing every draft of the user.
     */
    fun countByUser(userId: String): Int = query("user_id = ?", userId).size

    fun getCraftsByUser(userId: String): List<Craft> = query("user_id = ?", userId)

    /**
     * The row id, or -1 when the insert fails, is also written back into the Craft.
     */
    fun insert(craft: Craft): Long =
        db.openHelper.writableDatabase.insert("creations", SQLiteDatabase.CONFLICT_REPLACE, values(craft)).also { craft.id = it }

    fun update(craft: Craft) {
        db.openHelper.writableDatabase.update("creations", SQLiteDatabase.CONFLICT_REPLACE, values(craft), "id = ?", arrayOf(craft.id))
    }

    fun delete(craft: Craft) {
        db.openHelper.writableDatabase.delete("creations", "id = ?", arrayOf(craft.id))
    }
}
