/*
 * Room migration creating the fake_work table with an autoincrement fake_id key, required user_id,
 * video_cover, height and width, and nullable item_id and creation_id. IF NOT EXISTS skips
 * creation if the table is already present.
 */
package app.publish.craft.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class FakeWorkTableMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        val sql =
            "CREATE TABLE IF NOT EXISTS `fake_work` (`fake_id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` TEXT NOT NULL, `item_id` TEXT, `video_cover` TEXT NOT NULL, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `creation_id` TEXT)"
        db.execSQL(sql)
    }
}
