/*
 * Builds the publish database's SQLite open helper at schema version 9, which creates or drops its
 * three tables, and hands out its DAOs. Each DAO is made on first request and then reused for this
 * database instance. Both DAOs take the database itself and reach SQLite through its open helper.
 * clearAllTables empties the tables but keeps them.
 */
package com.zensarel.hlg.model.publish.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/** Room's implementation of PublishDatabase: the "creations" (drafts), "fake_work" and "FakeWork" tables at version 9. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PublishDatabase_Impl extends PublishDatabase {
    // volatile, so the double-checked locking in craftDao and fakeWorkDao publishes a fully built
    // DAO to other threads.
    private volatile CraftDao _craftDao;
    private volatile app.publish.fake.FakeWorkDao _fakeWorkDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room stores version 9 and the identity string passed at the end in the database and
        // compares them on open; a stored identity that differs makes opening fail.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes a repeated run harmless. Columns of creations that CraftDao
                // does not write stay null or take their DEFAULT.
                db.execSQL("CREATE TABLE IF NOT EXISTS creations (id INTEGER PRIMARY KEY AUTOINCREMENT, creation_id TEXT NOT NULL, create_time INTEGER NOT NULL, update_time INTEGER NOT NULL, type INTEGER NOT NULL, content TEXT NOT NULL, status INTEGER NOT NULL, cover_key TEXT, cover_path TEXT, item_id TEXT, location TEXT, editVideoKey TEXT, postClipType INTEGER NOT NULL DEFAULT 0, videoCoverKey TEXT DEFAULT NULL, user_id TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS FakeWork (fakeId INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT NOT NULL, itemId TEXT, videoCover TEXT NOT NULL, videoPath TEXT, height INTEGER NOT NULL, width INTEGER NOT NULL, creationId TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS fake_work (id INTEGER NOT NULL, creation_id TEXT NOT NULL, list_index INTEGER NOT NULL, path TEXT, view_path TEXT, content TEXT, sticker_list TEXT, video_path TEXT, PRIMARY KEY(id))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops all three tables, for when the database is rebuilt rather than migrated.
                db.execSQL("DROP TABLE IF EXISTS creations");
                db.execSQL("DROP TABLE IF EXISTS fake_work");
                db.execSQL("DROP TABLE IF EXISTS FakeWork");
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
                // Any existing schema is accepted as valid; no table or column is checked.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "publish-db-9", "publish-db-9");
        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _builder.name(configuration.name);
        _builder.callback(_openCallback);
        return configuration.sqliteOpenHelperFactory.create(_builder.build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped; observers are tracked by the three table names.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "creations", "fake_work", "FakeWork");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the deletes below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        _db.execSQL("DELETE FROM creations");
        _db.execSQL("DELETE FROM fake_work");
        _db.execSQL("DELETE FROM FakeWork");
    }

    @Override
    public CraftDao craftDao() {
        // Checked again inside the lock, so two threads racing here still create only one
        // CraftDao.
        if (_craftDao == null) {
            synchronized (this) {
                if (_craftDao == null) _craftDao = new CraftDao(this);
            }
        }
        return _craftDao;
    }

    @Override
    public app.publish.fake.FakeWorkDao fakeWorkDao() {
        if (_fakeWorkDao == null) {
            synchronized (this) {
                if (_fakeWorkDao == null) _fakeWorkDao = new FakeWorkDao_Impl(this);
            }
        }
        return _fakeWorkDao;
    }
}
