package app.profile.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zensarel.hlg.ui.profile.EditHlgIdActivity

class EditHlgIdViewModelLazy(val activity: EditHlgIdActivity) :
    () -> EditProfileViewModel {
    override fun invoke(): EditProfileViewModel {
        // The when has no else, so these three owner types are the only kinds; a new one needs its
        // own branch.
        val model: ViewModel = ViewModelProvider(activity).get(EditProfileViewModel::class.java)
        return model as EditProfileViewModel
    }

}
