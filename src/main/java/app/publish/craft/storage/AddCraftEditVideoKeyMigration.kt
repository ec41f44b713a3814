/*
 * Room migration between the given versions that adds a nullable TEXT column, edit_video_key, to
 * craft; existing rows get NULL.
 */
package app.publish.craft.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddCraftEditVideoKeyMigration(startVersion:Int,endVersion : Int) : Migration(startVersion,endVersion){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `craft` ADD COLUMN `edit_video_key` TEXT")
    }
}
