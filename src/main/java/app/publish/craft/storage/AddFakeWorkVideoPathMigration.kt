/*
 * Room migration between the given versions that adds a nullable TEXT column, video_path, to
 * fake_work; existing rows get NULL.
 */
package app.publish.craft.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddFakeWorkVideoPathMigration(startVersion:Int,endVersion : Int) : Migration(startVersion,endVersion){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `fake_work` ADD COLUMN `video_path` TEXT")
    }
}
