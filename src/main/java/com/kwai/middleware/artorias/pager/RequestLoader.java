/*
 * Fetches relation requests from the server one page at a time through the relation API's
 * callback, wrapping that callback in an Observable that emits one list. Each request is converted
 * to a KmaRelationRequest, passed through the per-item hook, collected back into a list and passed
 * through the page hook. The call is subscribed on the io scheduler and results are observed on
 * the Android main thread.
 */
package com.kwai.middleware.artorias.pager;

import com.kwai.middleware.artorias.model.KmaRelationRequest;
import com.kwai.middleware.artorias.util.KmaGsons;
import com.kwai.middleware.azeroth.utils.Callback;
import com.kwai.middleware.bizbase.Optional;
import com.kwai.middleware.ztrelation.RelationApi;
import com.kwai.middleware.ztrelation.ZtRelationManager;
import com.kwai.middleware.ztrelation.model.RelationRequest;
import com.kwai.middleware.ztrelation.model.RelationRequestGetByPageResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class RequestLoader extends KmaPager<KmaRelationRequest> {

  public RequestLoader(String subBiz, int relationType) {
    super(subBiz, relationType);
  }

  @Override
  public RelationApi getApi() {
    return ZtRelationManager.get(mSubBiz).getRelationApi();
  }

  @Override
  public Observable<List<KmaRelationRequest>> getList(int count) {
    return Observable
        .<List<RelationRequest>>create(emitter -> {
          // The request starts only when the Observable is subscribed, and reads mPageCursor at
          // that moment.
          getApi().relationRequestListGetByPageUsingPOST(mRelationType, mPageCursor, count,
              new Callback<RelationRequestGetByPageResponse>() {
                @Override
                public void onFailure(Throwable e) {
                  // A failure ends the stream with the error, so no partial page is delivered.
                  emitter.onError(e);
                }

                @Override
                public void onSuccess(RelationRequestGetByPageResponse response) {
                  // The server decides the next offset; it is stored before the page is emitted.
                  mPageCursor = response.mNextPageOffset;
                  // A null request list becomes an empty list, which toList turns into an empty
                  // page rather than an error.
                  emitter.onNext(Optional.of(response.mRelationRequests)
                      .or(Collections.emptyList()));
                  emitter.onComplete();
                }
              });
        })
        .flatMap(Observable::fromIterable)
        .map(KmaGsons::request2Kma)
        .map(this::singelInterceptor)
        .toList()
        .map(this::interceptor)
        .toObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
