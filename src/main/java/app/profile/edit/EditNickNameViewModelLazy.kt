/*
 * Builds the EditProfileViewModel for EditNickNameActivity on each invoke; caching is left to the
 * caller.
 */
package app.profile.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.lifecycle.b_2
import app.lifecycle.f_2
import com.zensarel.hlg.ui.profile.EditNickNameActivity

class EditNickNameViewModelLazy(val activity: EditNickNameActivity) :
    () -> EditProfileViewModel {
    override fun invoke(): EditProfileViewModel {
        // This when has no else, so its three branches cover every type of the chained result.
        // Each branch gets EditProfileViewModel, and only the last one passes a null factory.
        val model: ViewModel = when (val owner = b_2.a(activity).a(f_2.a_2(activity)).a()) {
            is f_2.c_2 -> b_2.a(owner).a(owner.a(), null)
                .get(EditProfileViewModel::class.java)
            is f_2.a_2 -> b_2.a(owner).a(EditProfileViewModel::class.java, owner.a(), null)
                .get(EditProfileViewModel::class.java)
            is f_2.b_2 -> b_2.a(owner).a(null as ViewModelProvider.Factory?)
                .get(EditProfileViewModel::class.java)
        }
        // The cast throws ClassCastException if any other model comes back.
        return model as EditProfileViewModel
    }

}
