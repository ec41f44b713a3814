package app.profile.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zensarel.hlg.ui.profile.EditProfileActivity

/**
 * 视图模型提供者
 */
internal class EditProfileViewModelProvider(
    private val activity: EditProfileActivity
) : () -> EditProfileViewModel {

    /**
     * Picks a provider by the owner type the builder reports, then asks it for
     * EditProfileViewModel by class.
     */
    override fun invoke(): EditProfileViewModel {
        val model: ViewModel = ViewModelProvider(activity)[EditProfileViewModel::class.java]
        return model as EditProfileViewModel
    }
}
