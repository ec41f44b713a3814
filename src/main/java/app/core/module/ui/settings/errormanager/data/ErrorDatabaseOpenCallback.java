/*
 * Tells Room's open helper how to build and remove the single `hlg-error-debug` table.
 * createAllTables and dropAllTables run the schema SQL, and the lifecycle hooks do nothing.
 * onValidateSchema reports success without looking at the table.
 */
package app.core.module.ui.settings.errormanager.data;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Creates the error table for ErrorDatabase. No table is observed, so the invalidation tracker is not started. */
public class ErrorDatabaseOpenCallback extends RoomOpenHelper.Delegate {
    public ErrorDatabaseOpenCallback(RoomDatabase database, int version) {
        super(version);
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps an id from being reused after its row is deleted. errorTime and
        // errorContent both accept null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hlg-error-debug` (`errorId` INTEGER PRIMARY KEY AUTOINCREMENT, `errorTime` TEXT, `errorContent` TEXT)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `hlg-error-debug`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // A valid result with no message lets Room open the database as it finds it, without
        // comparing the table's columns.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
