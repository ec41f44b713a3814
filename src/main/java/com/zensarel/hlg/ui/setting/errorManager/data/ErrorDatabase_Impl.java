/*
 * Provides the Room database behind ErrorDatabase for the single errorData table. It builds the
 * SQLite open helper around a RoomOpenHelper tied to schema version 6, tracks changes to
 * errorData, can wipe that table, and hands out one shared ErrorDao created on first use.
 */
package com.zensarel.hlg.ui.setting.errorManager.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.error.data.ErrorDao;
import app.core.module.ui.settings.errormanager.data.ErrorDaoImpl;
import app.core.module.ui.settings.errormanager.data.ErrorDatabaseOpenCallback;

import java.util.HashMap;
import java.util.Set;

/**
 * 包名：com.zensarel.hlg.ui.setting.errorManager.data
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ErrorDatabase_Impl extends ErrorDatabase {
    // Volatile so that the unlocked read in errorDao sees a fully built instance published by
    // another thread.
    public volatile ErrorDao _errorDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version 6 goes to ErrorDatabaseOpenCallback, and the two strings go to
        // RoomOpenHelper for its schema identity check.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new ErrorDatabaseOpenCallback(this, 6), "3b621e84e6908b4086742d5872fb4032", "08f78ab123cb431f369e940ef139c06d");
        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _builder.name(configuration.name);
        _builder.callback(_openCallback);
        return configuration.sqliteOpenHelperFactory.create(_builder.build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Both maps are empty, so there are no shadow tables or views and only errorData is
        // tracked.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "errorData");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `errorData`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after endTransaction so that write-ahead log content is written
            // back first.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an enclosing one is
            // still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ErrorDao errorDao() {
        if (_errorDao != null) {
            return _errorDao;
        } else {
            synchronized (this) {
                // The second null check under the lock stops two threads that both saw null from
                // each creating a DAO.
                if(_errorDao == null) {
                    _errorDao = new ErrorDaoImpl(this);
                }
                return _errorDao;
            }
        }
    }
}
