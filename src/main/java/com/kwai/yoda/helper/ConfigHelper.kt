/*
 * Copies url and launch options onto the launch model from the stored biz info whose bizId equals
 * the model's bizId.
 */
package com.kwai.yoda.helper

import com.kwai.yoda.Yoda
import com.kwai.yoda.model.LaunchModel
import com.kwai.yoda.model.LaunchModelHelper

object ConfigHelper {
    @JvmStatic
    fun replaceBizConfig(model: LaunchModel?) {
        // A null handler, list or model, or a null or empty bizId, changes nothing; if several
        // entries match, each applies in turn and the last one's url wins.
        Yoda.get().appConfigHandler?.getBizInfoList()?.forEach { bizInfoDB ->
            if (model?.bizId != null && model.bizId.isNotEmpty() && model.bizId == bizInfoDB.bizId) {
                model.url = bizInfoDB.url
                bizInfoDB.launchOptions?.let { LaunchModelHelper.parseLaunchOptions(it, model) }
            }
        }
    }
}
