/*
 * Room migration adding a text creation_id column to craft, then giving each existing row its own
 * random UUID through one UPDATE per craft_id.
 */
package app.publish.craft.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.UUID

class CraftCreationIdMigration(
    startVersion: Int, endVersion: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `craft` ADD COLUMN `creation_id` Text default ''")
        val result = db.query("SELECT * from `craft`")
        // With no rows there is nothing to backfill, but the cursor is still closed before
        // returning.
        if (result.count <= 0) {
            result.close()
            return
        }
        result.moveToFirst()
        while (!result.isAfterLast) {
            val id = result.getLong(
                result.getColumnIndex("craft_id")
            )
            db.execSQL("UPDATE `craft` SET `creation_id` = '${UUID.randomUUID()}' WHERE `craft_id` == $id")
            result.moveToNext()
        }
        result.close()
    }
}
