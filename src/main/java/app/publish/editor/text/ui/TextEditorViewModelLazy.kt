/*
 * Supplies the editor's PublishViewModel. The value resolved from the activity is matched against
 * three f_2 subtypes. Each branch builds a provider in its own way and requests PublishViewModel
 * from it, and the result is cast back.
 */
package app.publish.editor.text.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zensarel.hlg.ui.publish.PublishViewModel
import com.zensarel.hlg.ui.publish.editor.text.TextEditorActivity
import app.lifecycle.b_2
import app.lifecycle.f_2

class TextEditorViewModelLazy(
    private val activity: TextEditorActivity
) : Function0<PublishViewModel> {
    override fun invoke(): PublishViewModel {
        // Builds the view model with the provider that matches the resolved owner scope
        val holder = b_2.a(activity as Any).a(f_2.a_2(activity))
        // The when covers the three subtypes; holder.a() is called again inside each branch, and
        // the cast there holds only if it returns the same kind each time.
        val model: ViewModel = when (holder.a()) {
            is f_2.c_2 -> {
                val scope = holder.a() as f_2.c_2
                b_2.a(scope).a(scope.a(), null).get(PublishViewModel::class.java)
            }
            is f_2.a_2 -> {
                val scope = holder.a() as f_2.a_2
                b_2.a(scope).a(PublishViewModel::class.java, scope.a(), null).get(PublishViewModel::class.java)
            }
            is f_2.b_2 -> b_2.a(holder.a() as f_2.b_2).a(null as ViewModelProvider.Factory?).get(
                PublishViewModel::class.java
            )
        }
        // Each branch requested PublishViewModel, so this cast matches what was fetched.
        return model as PublishViewModel
    }
}
