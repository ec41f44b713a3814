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
        val builder = e.d.a.b_2.a(activity).a(e.d.a.f_2.a_2(activity))
        // An owner of none of the three types throws NoWhenBranchMatchedException.
        val owner = builder.a()
        // 按所有者类型选择对应的 ViewModelProvider
        val model: ViewModel = when (owner) {
            is e.d.a.f_2.c_2 -> {
                val single = builder.a() as e.d.a.f_2.c_2
                e.d.a.b_2.a(single).a(single.a(), null)[EditProfileViewModel::class.java]
            }
            is e.d.a.f_2.a_2 -> {
                val multiple = builder.a() as e.d.a.f_2.a_2
                e.d.a.b_2.a(multiple).a(EditProfileViewModel::class.java, multiple.a(), null)[EditProfileViewModel::class.java]
            }
            is e.d.a.f_2.b_2 -> {
                e.d.a.b_2.a(builder.a() as e.d.a.f_2.b_2).a(null as ViewModelProvider.Factory?)[EditProfileViewModel::class.java]
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return model as EditProfileViewModel
    }
}
