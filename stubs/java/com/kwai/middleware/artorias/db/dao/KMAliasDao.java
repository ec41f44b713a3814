// Stand-in for the relation middleware's greenDAO DAO of KMAlias: table "KMALIAS", one alias per target id.
package com.kwai.middleware.artorias.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.middleware.artorias.db.entity.KMAlias;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class KMAliasDao extends AbstractDao<KMAlias, Long> {
    public static final String TABLENAME = "KMALIAS";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TargetId = new Property(1, long.class, "targetId", false, "TARGET_ID");
        public final static Property Alias = new Property(2, String.class, "alias", false, "ALIAS");
    }

    public KMAliasDao(DaoConfig config) {
        super(config);
    }

    public KMAliasDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"KMALIAS\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"TARGET_ID\" INTEGER NOT NULL UNIQUE ON CONFLICT REPLACE,\"ALIAS\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KMALIAS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KMAlias entity) {
        stmt.clearBindings();
        if (entity.id != null) stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.targetId);
        if (entity.alias != null) stmt.bindString(3, entity.alias);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KMAlias entity) {
        stmt.clearBindings();
        if (entity.id != null) stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.targetId);
        if (entity.alias != null) stmt.bindString(3, entity.alias);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public KMAlias readEntity(Cursor cursor, int offset) {
        KMAlias entity = new KMAlias();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KMAlias entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.targetId = cursor.getLong(offset + 1);
        entity.alias = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected final Long updateKeyAfterInsert(KMAlias entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(KMAlias entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(KMAlias entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
