package app.publish.image.actions

import androidx.lifecycle.ViewModelProvider
import app.publish.PublishEditViewModel
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import e.d.a.b_2
import e.d.a.f_2

/**
 * Each invoke repeats the lookup; nothing is cached in this class.
 */
class ImageEditorViewModelProvider(private val activity: ImageEditorActivity) : Function0<PublishEditViewModel> {
    override fun invoke(): PublishEditViewModel {
        val builder = b_2.a(activity).a(f_2.a_2(activity))
        // each owner kind is served by its own provider
        val model: PublishEditViewModel = when (builder.a()) {
            is f_2.c_2 -> {
                val owner = builder.a() as f_2.c_2
                b_2.a(owner).a(owner.a(), null).get(PublishEditViewModel::class.java)
            }
            is f_2.a_2 -> {
                val owner = builder.a() as f_2.a_2
                b_2.a(owner).a(PublishEditViewModel::class.java, owner.a(), null).get(PublishEditViewModel::class.java)
            }
            is f_2.b_2 -> b_2.a(builder.a() as f_2.b_2).a(null as ViewModelProvider.Factory?).get(PublishEditViewModel::class.java)
        }
        return model
    }
}
