/*
 * Declares storage operations over BizInfoDB rows keyed by bizId, plus a version listing returned
 * as BizInfoRequestModel.
 */
package com.kwai.yoda.hybrid.db

import com.kwai.yoda.model.biz.BizInfoRequestModel

internal interface BizInfoDao {
    fun getAllVersion(): List<BizInfoRequestModel>

    fun getAll(): List<BizInfoDB>

    fun update(bizInfoDB: BizInfoDB)

    fun deleteByBizId(bizIds: List<String>)

    /**
     * Nullable result, so callers must handle an absent bizId.
     */
    fun getByBizId(bizId: String): BizInfoDB?

    fun updateList(bizInfoDBList: List<BizInfoDB>)
}
