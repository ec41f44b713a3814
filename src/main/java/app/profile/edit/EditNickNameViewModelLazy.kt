package app.profile.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zensarel.hlg.ui.profile.EditNickNameActivity

class EditNickNameViewModelLazy(val activity: EditNickNameActivity) :
    () -> EditProfileViewModel {
    override fun invoke(): EditProfileViewModel {
        val model: ViewModel = ViewModelProvider(activity).get(EditProfileViewModel::class.java)
        return model as EditProfileViewModel
    }

}
