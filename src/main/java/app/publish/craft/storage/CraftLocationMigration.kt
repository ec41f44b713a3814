/*
 * Room migration adding a nullable text location column to the craft table, so existing rows hold
 * null.
 */
package app.publish.craft.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CraftLocationMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `craft` ADD COLUMN `location` TEXT")
    }
}
