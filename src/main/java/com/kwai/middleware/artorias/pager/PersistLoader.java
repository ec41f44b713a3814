/*
 * Loads contacts of one relation type page by page from the local database, using the offset
 * cursor inherited from PageLoader and a flag set when a page comes back empty. Each getList call
 * runs its query on the DB scheduler, advances the cursor by the rows read, passes the page
 * through interceptor and delivers it on the main thread. resetCursor also clears the flag, so a
 * restarted load is not reported as finished.
 */
package com.kwai.middleware.artorias.pager;

import com.kwai.middleware.artorias.db.biz.KmaContactBiz;
import com.kwai.middleware.artorias.db.dao.KMAContactDao;
import com.kwai.middleware.artorias.db.entity.KMAContact;
import com.kwai.middleware.artorias.util.KmaUtils;
import com.kwai.middleware.artorias.util.KwaiSchedulers;
import com.kwai.middleware.bizbase.CollectionUtils;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * 先展现本地
 *
 */
public class PersistLoader extends KmaPager<KMAContact> {

  public final boolean mDesc;
  public final Property[] mOrderProperty;
  public boolean mNoMore;

  public PersistLoader(String subBiz, int relationType) {
    // Defaults to descending order and, with no order keys, to sorting by update time.
    this(subBiz, relationType, true);
  }

  public PersistLoader(String subBiz, int relationType, boolean desc,
      String... orderKey) {
    super(subBiz, relationType);
    mDesc = desc;
    // Each key maps to a column through KmaUtils, and unknown keys fall back to update time; for
    // example "createTime","x" sorts by create time and then by update time.
    if (orderKey.length > 0) {
      mOrderProperty = new Property[orderKey.length];
      for (int i = 0; i < orderKey.length; i++) {
        mOrderProperty[i] = KmaUtils.orderKey2Properties(orderKey[i]);
      }
    } else {
      mOrderProperty = new Property[1];
      mOrderProperty[0] = KMAContactDao.Properties.UpdateTime;
    }
  }

  @Override
  public boolean noMore() {
    return mNoMore;
  }

  @Override
  public void resetCursor() {
    super.resetCursor();
    mNoMore = false;
  }

  @Override
  public Observable<List<KMAContact>> getList(final int count) {
    return Observable.fromCallable(() -> {
      List<KMAContact> list = KmaContactBiz.get(mSubBiz).getContactList(mRelationType, (int) mPageCursor,
          count, mDesc, mOrderProperty);
      // The cursor is an offset in rows, cast to int for the query: reading 20 rows from offset 40
      // moves it to 60.
      mPageCursor += CollectionUtils.notNull(list).size();
      if (CollectionUtils.isEmpty(list)) {
        mNoMore = true;
      }

      return list;
    }).map(this::interceptor).subscribeOn(KwaiSchedulers.DB).observeOn(KwaiSchedulers.MAIN);
  }


}
