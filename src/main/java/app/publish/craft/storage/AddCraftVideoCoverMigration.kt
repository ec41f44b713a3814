/*
 * Room migration between the given versions that adds a nullable TEXT column, video_cover, to
 * craft; existing rows get NULL.
 */
package app.publish.craft.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddCraftVideoCoverMigration (startVersion:Int,endVersion : Int) : Migration(startVersion,endVersion){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `craft` ADD COLUMN `video_cover` TEXT")
    }
}
