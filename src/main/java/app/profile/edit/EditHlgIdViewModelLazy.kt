package app.profile.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zensarel.hlg.ui.profile.EditHlgIdActivity

class EditHlgIdViewModelLazy(val activity: EditHlgIdActivity) :
    kotlin.jvm.functions.Function0<EditProfileViewModel> {
    override fun invoke(): EditProfileViewModel {
        // The when has no else, so these three owner types are the only kinds; a new one needs its
        // own branch.
        val model: ViewModel = when (val owner = e.d.a.b_2.a(activity).a(e.d.a.f_2.a_2(activity)).a()) {
            is e.d.a.f_2.c_2 -> e.d.a.b_2.a(owner).a(owner.a(), null)
                .get(EditProfileViewModel::class.java)
            is e.d.a.f_2.a_2 -> e.d.a.b_2.a(owner).a(EditProfileViewModel::class.java, owner.a(), null)
                .get(EditProfileViewModel::class.java)
            is e.d.a.f_2.b_2 -> e.d.a.b_2.a(owner).a(null as ViewModelProvider.Factory?)
                .get(EditProfileViewModel::class.java)
        }
        // Every branch requests EditProfileViewModel::class.java, so the cast matches the
        // requested class.
        return model as EditProfileViewModel
    }

}
