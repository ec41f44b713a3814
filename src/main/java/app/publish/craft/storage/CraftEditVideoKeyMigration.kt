/*
 * Room migration that adds a nullable text edit_video_key column to the craft table, so existing
 * rows hold null.
 */
package app.publish.craft.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CraftEditVideoKeyMigration(
    startVersion: Int, endVersion: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `craft` ADD COLUMN `edit_video_key` TEXT")
    }
}
