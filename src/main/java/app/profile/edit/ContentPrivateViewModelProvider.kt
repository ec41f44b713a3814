package app.profile.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity

/**
 * 视图模型提供者
 */
internal class ContentPrivateViewModelProvider(
    private val activity: EditContentPrivateActivity
) : () -> EditProfileViewModel {

    /**
     * Resolves EditProfileViewModel by owner type. Each branch asks the matching provider for the
     * same class.
     */
    override fun invoke(): EditProfileViewModel {
        val model: ViewModel = ViewModelProvider(activity)[EditProfileViewModel::class.java]
        return model as EditProfileViewModel
    }
}
