/*
 * Copies each observed loose-to-switch flag into the fragment's image list controller.
 */
package app.detail.fragment

import androidx.lifecycle.Observer

/**
 * 松手切换状态的监听
 */
class LooseToSwitchObserver(private val fragment: ImageDetailFragment) : Observer<Boolean> {
    override fun onChanged(looseToSwitch: Boolean?) {
        fragment.imageListController.looseToSwitch = looseToSwitch!!
    }
}
