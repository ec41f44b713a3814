/*
 * Room migration that adds a non-null INTEGER post_clip_type to craft; SQLite requires the default
 * 1, which existing rows receive.
 */
package app.publish.craft.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddCraftPostClipTypeMigration(startVersion:Int,endVersion : Int) : Migration(startVersion,endVersion){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `craft` ADD COLUMN `post_clip_type` INTEGER NOT NULL DEFAULT 1")
    }
}
