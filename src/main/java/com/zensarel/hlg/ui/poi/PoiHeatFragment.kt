/*
 * Location feed page routed at /app/location/heat. onCreate installs a HeatFeedLoader on the view
 * model, and this happens before onViewCreated calls loadFeeds(0).
 */
package com.zensarel.hlg.ui.poi

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/location/heat")
class PoiHeatFragment : PoiFeedBaseFragment() {
    companion object {}

    override val pageRoute: String = "/app/location/heat"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.feedLoader = HeatFeedLoader(this)
    }
}
