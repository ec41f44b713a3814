// The views of layout fragment_input, as the Kotlin Android Extensions plugin exposed them on the Fragment showing it.
package kotlinx.android.synthetic.main.fragment_input

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.zensarel.hlg.R
import com.zensarel.hlg.base.at.AtEditText

val Fragment.commentSend: AppCompatTextView get() = requireView().findViewById(R.id.commentSend)
val Fragment.inputComment: AtEditText get() = requireView().findViewById(R.id.inputComment)
val Fragment.inputFragmentContainer: FrameLayout get() = requireView().findViewById(R.id.inputFragmentContainer)
