/*
 * Fetches contacts of one relation type from the server page by page and turns them into local
 * KMAContact entities. The callback API call is wrapped in an Observable. Each contact is copied
 * into an entity, stamped with this loader's relation type and passed through the item hook, then
 * the whole page goes through the page hook. Network work runs on the two-thread networking pool
 * and results arrive on the main thread.
 */
package com.kwai.middleware.artorias.pager;

import com.kwai.middleware.artorias.db.entity.KMAContact;
import com.kwai.middleware.artorias.util.KmaGsons;
import com.kwai.middleware.artorias.util.KwaiSchedulers;
import com.kwai.middleware.azeroth.utils.Callback;
import com.kwai.middleware.bizbase.Optional;
import com.kwai.middleware.ztrelation.model.Contact;
import com.kwai.middleware.ztrelation.model.RelationGetByPageResponse;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

/**
 * 从服务器拉取关系列表
 *
 */
public class TransistLoader extends KmaPager<KMAContact> {


  public TransistLoader(String subBiz, int relationType) {
    super(subBiz, relationType);
  }

  @Override
  public Observable<List<KMAContact>> getList(int count) {
    return Observable
        .<List<Contact>>create(emitter -> {
          // The call starts only on subscription, using the current cursor, and onFailure forwards
          // the error so the page fails as a whole.
          getApi().relationListGetByPageUsingPOST(mRelationType, mPageCursor, count,
              new Callback<RelationGetByPageResponse>() {
                @Override
                public void onFailure(Throwable e) {
                  emitter.onError(e);
                }

                @Override
                public void onSuccess(RelationGetByPageResponse response) {
                  // 更新分页游标
                  mPageCursor = response.mNextPageOffset;
                  // A null contact list is replaced by an empty one, giving an empty page.
                  emitter.onNext(Optional.of(response.mContacts).or(Collections.emptyList()));
                  emitter.onComplete();
                }
              });
        })
        .flatMap(Observable::fromIterable)
        // 这里可以对contact进行处理一下。
        .map(KmaGsons::contact2Kma)
        .map(kmaContact -> {
          // Each entity carries the type it was requested with, and KmaGsons.getKey combines that
          // type with the target id.
          kmaContact.setRelationType(mRelationType);
          return kmaContact;
        })
        .map(this::singelInterceptor)
        .toList()
        .map(this::interceptor)
        .toObservable()
        .subscribeOn(KwaiSchedulers.NETWORKING)
        .observeOn(KwaiSchedulers.MAIN);

  }
}
