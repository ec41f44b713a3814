/*
 * Queries and changes contact rows for one sub-business, and each call goes through KmaDBManager
 * so it acts on the current user's database. Lookups filter by TargetId and often by one relation
 * type or a set of them, built by getRelationTypeBuilder. Most methods catch exceptions and report
 * failure as null, false or an empty list. load has no such guard.
 */
package com.kwai.middleware.artorias.db.biz;

import androidx.annotation.NonNull;

import com.kwai.middleware.artorias.db.KmaDBManager;
import com.kwai.middleware.artorias.db.dao.KMAContactDao;
import com.kwai.middleware.artorias.db.entity.KMAContact;
import com.kwai.middleware.bizbase.BizDispatcher;
import com.kwai.middleware.bizbase.CollectionUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class KmaContactBiz {
  public static final BizDispatcher<KmaContactBiz> mDispatcher =
      new BizDispatcher<KmaContactBiz>() {
        @Override
        public KmaContactBiz create(String subBiz) {
          return new KmaContactBiz(subBiz);
        }
      };

  public final String mSubBiz;

  public static KmaContactBiz get(String subBiz) {
    return mDispatcher.get(subBiz);
  }

  private KmaContactBiz(String subBiz) {
    mSubBiz = subBiz;
  }

  /**
   * Starts a query limited to one relation type. Callers add conditions with where, and greenDAO
   * joins them with AND.
   */
  private QueryBuilder<KMAContact> getRelationTypeBuilder(int relationType) {
    return KmaDBManager.get(mSubBiz).getContactDao().queryBuilder().where(KMAContactDao.Properties.RelationType.eq(relationType));
  }

  /**
   * Same as the single-type builder, but any of the given types matches through an IN clause.
   */
  private QueryBuilder<KMAContact> getRelationTypeBuilder(Collection<Integer> relationType) {
    return KmaDBManager.get(mSubBiz).getContactDao().queryBuilder().where(KMAContactDao.Properties.RelationType.in(relationType));
  }

  public KMAContact find(int relationType, long targetId) {
    try {
      // Returns the first match, or null when nothing matches or the query throws. limit(1) reads
      // a single row even when duplicates exist.
      List<KMAContact> contacts = getRelationTypeBuilder(relationType).where(KMAContactDao.Properties.TargetId.eq(targetId)).limit(1).build().list();
      if (!CollectionUtils.isEmpty(contacts)) {
        return contacts.get(0);
      }
    } catch (Exception e) {
    }
    return null;
  }

  public KMAContact find(List<Integer> relationType, long targetId) {
    try {
      List<KMAContact> contacts = getRelationTypeBuilder(relationType).where(KMAContactDao.Properties.TargetId.eq(targetId)).limit(1).build().list();
      if (!CollectionUtils.isEmpty(contacts)) {
        return contacts.get(0);
      }
    } catch (Exception e) {
    }
    return null;
  }

  public boolean delete(KMAContact target) {
    if (target == null) {
      return false;
    }
    try {
      // Deletes by relation type and target id rather than by primary key, so every row matching
      // both is removed. Cached entities stay attached to the session's identity scope.
      getRelationTypeBuilder(target.getRelationType())
          .where(KMAContactDao.Properties.TargetId.eq(target.getTargetId()))
          .buildDelete()
          .executeDeleteWithoutDetachingEntities();

      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public boolean delete(long targetId) {
    try {
      // Removes the target's rows of every relation type.
      KmaDBManager.get(mSubBiz).getContactDao().queryBuilder()
          .where(KMAContactDao.Properties.TargetId.eq(targetId))
          .buildDelete()
          .executeDeleteWithoutDetachingEntities();
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public boolean delete(List<KMAContact> list) {
    try {
      // Deletes the given entities by their keys in one transaction.
      KmaDBManager.get(mSubBiz).getContactDao().deleteInTx(list);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  @NonNull
  public List<KMAContact> find(List<Long> targetIds) {
    try {
      // Returns rows of all relation types for the given target ids.
      return KmaDBManager.get(mSubBiz).getContactDao().queryBuilder().where(KMAContactDao.Properties.TargetId.in(targetIds)).build().list();
    } catch (Exception e) {
      return Collections.emptyList();
    }
  }

  public boolean addFriend(KMAContact contact) {
    try {
      KmaDBManager.get(mSubBiz).getContactDao().insertOrReplace(contact);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public boolean addToBlackList(@NonNull KMAContact contact) {
    try {
      // Every existing row for this target, whatever its relation type, is set to type 7 and
      // rewritten. Only when none exist is the passed contact itself set to 7 and inserted.
      List<KMAContact> currentList = KmaDBManager.get(mSubBiz).getContactDao().queryBuilder().where(KMAContactDao.Properties.TargetId.eq(contact.getTargetId())).list();
      if (currentList != null && currentList.size() > 0) {
        for (KMAContact c : currentList) {
          c.setRelationType(7);
        }
        KmaDBManager.get(mSubBiz).getContactDao().insertOrReplaceInTx(currentList);
      } else {
        contact.setRelationType(7);
        KmaDBManager.get(mSubBiz).getContactDao().insertOrReplace(contact);
      }
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public List<KMAContact> load(int type, String listId, int count, int limit) {
    // type and listId do not affect the query, so this pages through all contacts by BizData
    // descending. For example, count 20 and limit 10 return the 21st to 30th rows. Database errors
    // reach the caller.
    return KmaDBManager.get(mSubBiz).getContactDao().queryBuilder().orderDesc(KMAContactDao.Properties.BizData).offset(count).limit(limit).list();
  }

  public boolean update(List<KMAContact> data) {
    try {
      KmaDBManager.get(mSubBiz).getContactDao().insertOrReplaceInTx(data);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public List<KMAContact> getContactList(final int relationType, int offset, int limit, boolean desc, Property... sortParam) {
    try {
      QueryBuilder<KMAContact> queryBuilder = getRelationTypeBuilder(relationType);
      // Every sortParam property is applied in the same direction, in the order given.
      if (desc) {
        queryBuilder.orderDesc(sortParam);
      } else {
        queryBuilder.orderAsc(sortParam);
      }
      // For example, offset 0 and limit 50 return the first page of up to 50 rows.
      return queryBuilder.offset(offset).limit(limit).build().list();
    } catch (Exception e) {
      return Collections.emptyList();
    }
  }

  public List<KMAContact> getContactList(final Collection<Integer> relationType, int offset, int limit, boolean desc, Property... sortParam) {
    try {
      QueryBuilder<KMAContact> queryBuilder = getRelationTypeBuilder(relationType);
      if (desc) {
        queryBuilder.orderDesc(sortParam);
      } else {
        queryBuilder.orderAsc(sortParam);
      }
      return queryBuilder.offset(offset).limit(limit).build().list();
    } catch (Exception e) {
      return Collections.emptyList();
    }
  }
}
