package app.detail.image

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/**
 * The base of the detail page's row models (`DetailBaseModel`): an Epoxy model on its row's view; each row gives
 * its layout.
 */
abstract class DetailItemModel : EpoxyModel<View>()
