/*
 * Extends the generated OpenHelper so that a schema version change in either direction drops every
 * table and reruns onCreate, which discards stored contacts and aliases.
 */
package com.kwai.middleware.artorias.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.kwai.middleware.artorias.db.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper that recreates all tables on upgrade and downgrade.
 */
public class RelationDbOpenHelper extends DaoMaster.OpenHelper {

  public RelationDbOpenHelper(Context context, String name) {
    super(context, name);
  }

  public RelationDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
    super(context, name, factory);
  }

  @Override
  public void onUpgrade(Database database, int oldVersion, int newVersion) {
    DaoMaster.dropAllTables(database, true);
    onCreate(database);
  }

  @Override
  public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    // The platform downgrade callback supplies a raw SQLiteDatabase, so it is wrapped into
    // greenDAO's Database before the drop and create helpers run.
    DaoMaster.dropAllTables(wrap(database), true);
    onCreate(wrap(database));
  }
}
