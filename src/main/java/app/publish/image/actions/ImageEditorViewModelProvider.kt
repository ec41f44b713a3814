/*
 * Supplies the editor's PublishViewModel. It builds a lookup from the activity, checks which of
 * three owner kinds that lookup yields, and then fetches PublishViewModel through a provider made
 * for that kind.
 */
package app.publish.image.actions

import androidx.lifecycle.ViewModelProvider
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import app.lifecycle.b_2
import app.lifecycle.f_2
import com.zensarel.hlg.ui.publish.PublishViewModel

class ImageEditorViewModelProvider(private val activity: ImageEditorActivity) : Function0<PublishViewModel> {
    override fun invoke(): PublishViewModel {
        // The when has no else branch, so it compiles only if these three kinds cover every result
        // of builder.a().
        val builder = b_2.a(activity).a(f_2.a_2(activity))
        // each owner kind is served by its own provider
        val model: PublishViewModel = when (builder.a()) {
            is f_2.c_2 -> {
                // builder.a() is called again and cast. The cast holds only while it returns the
                // same kind as in the check above.
                val owner = builder.a() as f_2.c_2
                b_2.a(owner).a(owner.a(), null).get(PublishViewModel::class.java)
            }
            is f_2.a_2 -> {
                val owner = builder.a() as f_2.a_2
                b_2.a(owner).a(PublishViewModel::class.java, owner.a(), null).get(PublishViewModel::class.java)
            }
            is f_2.b_2 -> b_2.a(builder.a() as f_2.b_2).a(null as ViewModelProvider.Factory?).get(PublishViewModel::class.java)
        }
        return model
    }
}
