package app.im.flutter

import com.zensarel.hlg.ui.im.MessageFlutterFragment

class MessageSessionUpdater constructor(@JvmField val fragment: MessageFlutterFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // On false, switches back to the previous route; throws if previousRoute is null.
        if (!it) {
            fragment.viewModel.switchTab(fragment.viewModel.previousRoute!!)
        }
    }
}
