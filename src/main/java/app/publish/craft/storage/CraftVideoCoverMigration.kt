/*
 * Room migration that adds a nullable text video_cover column to the craft table, so existing rows
 * hold null.
 */
package app.publish.craft.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CraftVideoCoverMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `craft` ADD COLUMN `video_cover` TEXT")
    }
}
