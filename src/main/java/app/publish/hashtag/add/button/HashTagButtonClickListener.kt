/*
 * On click, it runs the button's optional custom handler and then opens the hashtag picker with
 * the button's current tag, creation id and work type. A picked value is stored on the button and
 * passed to its change callback.
 */
package app.publish.hashtag.add.button

import android.content.Context
import android.view.View
import com.zensarel.hlg.ui.publish.hashtag.button.HashTagButton

class HashTagButtonClickListener(private val button: HashTagButton, private val context: Context) : View.OnClickListener{
    override fun onClick(v: View) {
        // The custom handler runs first and cannot stop the picker from opening.
        button.customOnClickListener?.also {
            it.invoke()
        }
        button.showHashTagPicker(
            button.hashTag,
            context, button.creationId, button.workType,
        ) { value -> // tag selected
            button.hashTag = value
            button.changeCallBack.invoke(value)
        }
    }
}
