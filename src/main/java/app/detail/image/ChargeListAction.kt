/*
 * Opens the /app/chargeList route through ARouter, passing the controller's feed item id under
 * feed_item_id.
 */
package app.detail.image

import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.detail.image.ImageElectricityController

class ChargeListAction2(val controller: ImageElectricityController) : () -> Unit {

    override fun invoke() {
        ARouter.getInstance().build("/app/chargeList")
            .withString("feed_item_id", controller.feedItemId)
            .navigation()
    }
}
