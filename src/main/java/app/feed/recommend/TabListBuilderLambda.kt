package app.feed.recommend

import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.model.main.feed.FeedTabResp

// Adds one tab model per tab of the response.
class TabListBuilderLambda(val resp: FeedTabResp) : Function1<EpoxyController, Unit> {
    override fun invoke(controller: EpoxyController) {
        // Epoxy diffs models by id, so each tab's id must be distinct.
        for (tab in resp.tabs) {
            val model = TabItemModel()
            model.id(tab.id)
            model.mainContainerTab(tab)
            controller.add(model)
        }
    }
}
