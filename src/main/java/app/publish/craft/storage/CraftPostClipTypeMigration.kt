/*
 * Room migration adding a non-null integer post_clip_type column to craft, where every existing
 * row gets the default value 1.
 */
package app.publish.craft.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CraftPostClipTypeMigration(
    startVersion: Int, endVersion: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `craft` ADD COLUMN `post_clip_type` INTEGER NOT NULL DEFAULT 1")
    }
}
