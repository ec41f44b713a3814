/*
 * Copies each new AtList value, null included, straight into the image detail controller's
 * nameIndex.
 */
package app.detail.fragment

import androidx.lifecycle.Observer
import com.zensarel.hlg.api.AtList
import com.zensarel.hlg.ui.detail.image.ImageDetailController

/**
 * @用户列表的监听
 */
class AtListObserver(private val controller: ImageDetailController) : Observer<AtList> {
    override fun onChanged(t: AtList?) {
        controller.nameIndex = t
    }

}
