/*
 * Room migration between the given versions that adds a nullable TEXT column, item_id, to craft;
 * existing rows get NULL.
 */
package app.publish.craft.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddCraftItemIdMigration(startVersion:Int,endVersion : Int) : Migration(startVersion,endVersion){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `craft` ADD COLUMN `item_id` TEXT")
    }
}
