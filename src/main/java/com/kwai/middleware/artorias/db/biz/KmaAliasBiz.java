/*
 * Reads and writes alias rows for one sub-business through KmaDBManager, which first switches to
 * the current user's database. Errors are swallowed: load returns an empty list and update returns
 * false. updateRaw converts AliasInfo objects into KMAlias rows and passes them to update.
 */
package com.kwai.middleware.artorias.db.biz;

import android.annotation.SuppressLint;

import com.kwai.middleware.artorias.db.KmaDBManager;
import com.kwai.middleware.artorias.db.dao.KMAliasDao;
import com.kwai.middleware.artorias.db.entity.KMAlias;
import com.kwai.middleware.bizbase.BizDispatcher;
import com.kwai.middleware.ztrelation.model.AliasInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class KmaAliasBiz {
  public static final BizDispatcher<KmaAliasBiz> mDispatcher =
      new BizDispatcher<KmaAliasBiz>() {
        @Override
        public KmaAliasBiz create(String subBiz) {
          return new KmaAliasBiz(subBiz);
        }
      };

  public final String mSubBiz;

  public static KmaAliasBiz get(String subBiz) {
    return mDispatcher.get(subBiz);
  }

  private KmaAliasBiz(String subBiz) {
    mSubBiz = subBiz;
  }

  public List<KMAlias> load(Collection<Long> ids) {
    try {
      // Matches rows whose TargetId is in ids. A null ids throws inside the try, so it also yields
      // an empty list.
      return KmaDBManager.get(mSubBiz).getAliasDao().queryBuilder().where(KMAliasDao.Properties.TargetId.in(ids.toArray())).build().list();
    } catch (Exception e) {
      return Collections.emptyList();
    }
  }

  public boolean update(List<KMAlias> aliases) {
    try {
      // The whole batch is written in one transaction, and rows whose key already exists are
      // replaced.
      KmaDBManager.get(mSubBiz).getAliasDao().insertOrReplaceInTx(aliases);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  @SuppressLint("CheckResult")
  public boolean updateRaw(List<AliasInfo> aliases) {
    // The mapping runs synchronously through blockingGet. An empty input reaches update as an
    // empty batch, while a null input throws from fromIterable before update's try.
    return update(Observable.fromIterable(aliases)
        .map(new Function<AliasInfo, KMAlias>() {
          @Override
          public KMAlias apply(AliasInfo aliasInfo) throws Exception {
            return new KMAlias(null, aliasInfo.mTargetId, aliasInfo.mAlias);
          }
        })
        .toList().blockingGet());
  }
}
