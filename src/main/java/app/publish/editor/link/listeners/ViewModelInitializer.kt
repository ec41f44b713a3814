/*
 * Gets the PublishViewModel for the link editor by passing the activity through b_2 and f_2. It
 * then branches on the runtime type of the value that a() returns.
 */
package app.publish.editor.link.listeners

import androidx.lifecycle.ViewModelProvider
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity
import com.zensarel.hlg.ui.publish.PublishViewModel
import app.lifecycle.b_2
import app.lifecycle.f_2

class ViewModelInitializer(private val activity: LinkEditorActivity) : () -> PublishViewModel {
    override fun invoke(): PublishViewModel {
        return b_2.a(activity).a(f_2.a_2(activity)).run {
            // All three branches end in get(PublishViewModel::class.java). They differ only in the
            // arguments passed before that call.
            when (val scope = a()) {
                is f_2.c_2 -> {
                    b_2.a(scope).a(scope.a(), null).get(PublishViewModel::class.java)
                }

                is f_2.a_2 -> {
                    b_2.a(scope).a(PublishViewModel::class.java, scope.a(), null)
                        .get(PublishViewModel::class.java)
                }

                is f_2.b_2 -> {
                    // The cast gives the null a type, so the call resolves to the overload that
                    // takes a ViewModelProvider.Factory.
                    b_2.a(scope).a(null as ViewModelProvider.Factory?).get(PublishViewModel::class.java)
                }
            }
        }

    }
}
