package app.setting.bindphone

import android.view.View
import com.zensarel.hlg.ui.setting.bindPhone.PhoneBindFragment

class SendCodeClickListener(val fragment: PhoneBindFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The dialog is shown before either request is made.
        fragment.loadingDialog.show()
        // A bound phone is changed; otherwise a new one is bound.
        if (fragment.viewModel.hasBoundPhone()) {
            fragment.viewModel.changePhone()
        } else {
            fragment.viewModel.bindPhone()
        }
    }
}
