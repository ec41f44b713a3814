/*
 * Base class for the pagers: it holds the sub-business name and relation type that subclasses
 * query with, looks up the relation API for that sub-business on each call, and offers two
 * pass-through hooks for overriding.
 */
package com.kwai.middleware.artorias.pager;

import com.kwai.middleware.artorias.internal.PageLoader;
import com.kwai.middleware.artorias.internal.Unique;
import com.kwai.middleware.ztrelation.RelationApi;
import com.kwai.middleware.ztrelation.ZtRelationManager;

import java.util.List;

/**
 * 桥接模型和数据加载的统一通道
 *
 */
public abstract class KmaPager<T extends Unique<Long>> extends PageLoader<T> {

  public final String mSubBiz;
  public final int mRelationType;

  public KmaPager(String subBiz, int relationType) {
    mSubBiz = subBiz;
    mRelationType = relationType;
  }

  public RelationApi getApi() {
    return ZtRelationManager.get(mSubBiz).getRelationApi();
  }

  /**
   * Subclasses pass each whole page through this hook after any per-item hook has run.
   */
  public List<T> interceptor(List<T> list) {
    // 数据拦截器
    return list;
  }

  public T singelInterceptor(T t) {
    return t;
  }
}
