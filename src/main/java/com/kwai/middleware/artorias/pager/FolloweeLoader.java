/*
 * Pages contacts out of the local database whose relation type is any of a given list. It reuses
 * PersistLoader's offset cursor, ordering and end-of-list flag, and only swaps the single-type
 * query for a multi-type one.
 */
package com.kwai.middleware.artorias.pager;

import androidx.annotation.NonNull;

import com.kwai.middleware.artorias.db.biz.KmaContactBiz;
import com.kwai.middleware.artorias.db.entity.KMAContact;
import com.kwai.middleware.artorias.util.KwaiSchedulers;
import com.kwai.middleware.bizbase.CollectionUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * 按多个关系类型从本地数据库分页拉取联系人
 *
 */
public class FolloweeLoader extends PersistLoader {

  /**
   * 获取指定关注类型且多个类型的列表
   */
  public final List<Integer> mMultiRt;

  public FolloweeLoader(String subBiz, @NonNull List<Integer> multiRt,
      boolean desc, String... orderKeys) {
    // Passes 0 as the single relation type because the query below filters by mMultiRt instead;
    // with no order keys the parent sorts by update time.
    super(subBiz, 0, desc, orderKeys);
    mMultiRt = multiRt;
  }

  @Override
  public Observable<List<KMAContact>> getList(final int count) {
    return Observable.fromCallable(() -> {
      List<KMAContact> list = KmaContactBiz.get(mSubBiz).getContactList(mMultiRt, (int) mPageCursor,
          count, mDesc, mOrderProperty);
      // The cursor advances by the rows actually returned, for example from 40 to 55 after a page
      // of 15, and a null list counts as zero rows.
      mPageCursor += CollectionUtils.notNull(list).size();
      // The end flag is set only by an empty page, so a short last page still costs one more call
      // that returns nothing.
      if (CollectionUtils.isEmpty(list)) {
        mNoMore = true;
      }
      return list;
    }).map(this::interceptor).subscribeOn(KwaiSchedulers.DB).observeOn(KwaiSchedulers.MAIN);
  }

}
