/*
 * Keeps one greenDAO session per sub-business and switches it to the current user's database file.
 * Each DAO getter first calls isUserChanged with the user id from Azeroth. When the derived file
 * name differs from the open one, it opens a new helper and session under ACCOUNT_LOCK and closes
 * the previous database.
 */
package com.kwai.middleware.artorias.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.kwai.middleware.artorias.db.dao.DaoMaster;
import com.kwai.middleware.artorias.db.dao.DaoSession;
import com.kwai.middleware.artorias.db.dao.KMAContactDao;
import com.kwai.middleware.artorias.db.dao.KMAliasDao;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.bizbase.BizDispatcher;

public class KmaDBManager {
  /**
   * get hands the sub-business string to this dispatcher, whose create builds the manager for it.
   */
  public static final BizDispatcher<KmaDBManager> sDispatcher = new BizDispatcher<KmaDBManager>() {
    @Override
    public KmaDBManager create(String subBiz) {
      return new KmaDBManager(subBiz);
    }
  };

  public final String mSubBiz;
  /**
   * Volatile so that the unlocked name check in isUserChanged sees values written inside the lock.
   */
  public volatile DaoMaster.OpenHelper mOpenHelper;
  public volatile DaoSession mDaoSession;
  public String mUid;
  public final Object ACCOUNT_LOCK = new Object();

  public static KmaDBManager get(String subBiz) {
    return sDispatcher.get(subBiz);
  }

  private KmaDBManager(String subBiz) {
    mSubBiz = subBiz;
    // Opening here sets mDaoSession before any getter can dereference it.
    isUserChanged(Azeroth.get().getContext(), Azeroth.get().getCommonParams().getUserId());
  }

  /**
   * Opens the database of the given user unless it is already open.
   *
   * @return true if the database of this user was already open
   */
  private boolean isUserChanged(final Context context, final String uid) {
    // Example: subBiz "im" and uid "42" give "im_kma_relation_db_42.db", a separate file per user
    // and sub-business.
    final String newDbName = mSubBiz + "_kma_relation_db_" + uid + ".db";
    if (mOpenHelper != null && mOpenHelper.getDatabaseName().equals(newDbName)) {
      return true;
    }

    synchronized (ACCOUNT_LOCK) {
      // Checked again because another thread may have opened the same file between the first check
      // and taking the lock.
      if (mOpenHelper != null && mOpenHelper.getDatabaseName().equals(newDbName)) {
        return true;
      }
      DaoMaster.OpenHelper openHelper = new DaoMaster.DevOpenHelper(context, newDbName);
      SQLiteDatabase writableDatabase = openHelper.getWritableDatabase();
      DaoMaster daoMaster = new DaoMaster(writableDatabase);
      // The new database is fully opened before the old one is closed and the fields are swapped.
      if (mDaoSession != null) {
        mDaoSession.getDatabase().close();
      }
      mDaoSession = daoMaster.newSession();
      mOpenHelper = openHelper;
      return false;
    }
  }

  public KMAliasDao getAliasDao() {
    isUserChanged(Azeroth.get().getContext(), Azeroth.get().getCommonParams().getUserId());
    return mDaoSession.getKMAliasDao();
  }

  public KMAContactDao getContactDao() {
    isUserChanged(Azeroth.get().getContext(), Azeroth.get().getCommonParams().getUserId());
    return mDaoSession.getKMAContactDao();
  }
}
