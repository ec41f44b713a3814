package com.zensarel.hlg.ui.poi

import com.alibaba.android.arouter.facade.template.ISyringe

/** ARouter's injector for PoiActivity: location_name, location_id and sub_page from the intent extras; a missing one keeps its value. */
class `PoiActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute: PoiActivity = target as PoiActivity
        val extras = substitute.intent.extras
        substitute.locationNameText = extras?.getString("location_name", substitute.locationNameText) ?: substitute.locationNameText
        substitute.locationId = extras?.getString("location_id", substitute.locationId) ?: substitute.locationId
        substitute.subPage = extras?.getString("sub_page", substitute.subPage) ?: substitute.subPage
    }
}
