// Stand-in for the relation middleware's greenDAO DAO of KMAContact: table "KMACONTACT", one row per target id and
// relation type (the profile is kept as JSON).
package com.kwai.middleware.artorias.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.kwai.middleware.artorias.db.entity.KMAContact;
import com.kwai.middleware.ztrelation.model.UserBasicProfile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class KMAContactDao extends AbstractDao<KMAContact, Long> {
    public static final String TABLENAME = "KMACONTACT";
    private static final Gson GSON = new Gson();

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TargetId = new Property(1, long.class, "targetId", false, "TARGET_ID");
        public final static Property RelationType = new Property(2, int.class, "relationType", false, "RELATION_TYPE");
        public final static Property Alias = new Property(3, String.class, "alias", false, "ALIAS");
        public final static Property AliasPinyin = new Property(4, String.class, "aliasPinyin", false, "ALIAS_PINYIN");
        public final static Property NamePinyin = new Property(5, String.class, "namePinyin", false, "NAME_PINYIN");
        public final static Property Profile = new Property(6, String.class, "profile", false, "PROFILE");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(8, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property BizData = new Property(9, String.class, "bizData", false, "BIZ_DATA");
    }

    public KMAContactDao(DaoConfig config) {
        super(config);
    }

    public KMAContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"KMACONTACT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"TARGET_ID\" INTEGER NOT NULL,\"RELATION_TYPE\" INTEGER NOT NULL,\"ALIAS\" TEXT,"
                + "\"ALIAS_PINYIN\" TEXT,\"NAME_PINYIN\" TEXT,\"PROFILE\" TEXT,\"CREATE_TIME\" INTEGER NOT NULL,"
                + "\"UPDATE_TIME\" INTEGER NOT NULL,\"BIZ_DATA\" TEXT,"
                + "UNIQUE (\"TARGET_ID\",\"RELATION_TYPE\") ON CONFLICT REPLACE);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KMACONTACT\"");
    }

    private static String[] texts(KMAContact e) {
        return new String[] {e.alias, e.aliasPinyin, e.namePinyin, e.profile == null ? null : GSON.toJson(e.profile)};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KMAContact entity) {
        stmt.clearBindings();
        if (entity.id != null) stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.targetId);
        stmt.bindLong(3, entity.relationType);
        String[] texts = texts(entity);
        for (int i = 0; i < texts.length; i++) if (texts[i] != null) stmt.bindString(4 + i, texts[i]);
        stmt.bindLong(8, entity.createTime);
        stmt.bindLong(9, entity.updateTime);
        if (entity.bizData != null) stmt.bindString(10, entity.bizData);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KMAContact entity) {
        stmt.clearBindings();
        if (entity.id != null) stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.targetId);
        stmt.bindLong(3, entity.relationType);
        String[] texts = texts(entity);
        for (int i = 0; i < texts.length; i++) if (texts[i] != null) stmt.bindString(4 + i, texts[i]);
        stmt.bindLong(8, entity.createTime);
        stmt.bindLong(9, entity.updateTime);
        if (entity.bizData != null) stmt.bindString(10, entity.bizData);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public KMAContact readEntity(Cursor cursor, int offset) {
        KMAContact entity = new KMAContact();
        readEntity(cursor, entity, offset);
        return entity;
    }

    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public void readEntity(Cursor cursor, KMAContact entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.targetId = cursor.getLong(offset + 1);
        entity.relationType = cursor.getInt(offset + 2);
        entity.alias = text(cursor, offset + 3);
        entity.aliasPinyin = text(cursor, offset + 4);
        entity.namePinyin = text(cursor, offset + 5);
        String profile = text(cursor, offset + 6);
        entity.profile = profile == null ? null : GSON.fromJson(profile, UserBasicProfile.class);
        entity.createTime = cursor.getLong(offset + 7);
        entity.updateTime = cursor.getLong(offset + 8);
        entity.bizData = text(cursor, offset + 9);
    }

    @Override
    protected final Long updateKeyAfterInsert(KMAContact entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(KMAContact entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(KMAContact entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
