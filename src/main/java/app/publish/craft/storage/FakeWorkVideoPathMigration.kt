/*
 * Room migration that adds a nullable text video_path column to the fake_work table, so existing
 * rows hold null.
 */
package app.publish.craft.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class FakeWorkVideoPathMigration(
    startVersion: Int, endVersion: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `fake_work` ADD COLUMN `video_path` TEXT")
    }
}
