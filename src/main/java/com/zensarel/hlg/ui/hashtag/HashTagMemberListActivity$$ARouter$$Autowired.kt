package com.zensarel.hlg.ui.hashtag

import com.alibaba.android.arouter.facade.template.ISyringe

/** ARouter's injector for HashTagMemberListActivity: hashtag_id from the intent extras; without it the field keeps its value. */
class `HashTagMemberListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute: HashTagMemberListActivity = target as HashTagMemberListActivity
        substitute.hashTagId = substitute.intent.extras?.getString("hashtag_id", substitute.hashTagId) ?: substitute.hashTagId
    }
}
