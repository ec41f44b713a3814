// The views of layout fragment_input, as the Kotlin Android Extensions plugin exposed them on the Fragment showing it.
package kotlinx.android.synthetic.main.fragment_input

import kotlinx.android.synthetic.FragmentViews
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.zensarel.hlg.R
import com.zensarel.hlg.base.at.AtEditText

val Fragment.commentSend get() = FragmentViews.find<AppCompatTextView>(this, R.id.commentSend)
val Fragment.inputComment get() = FragmentViews.find<AtEditText>(this, R.id.inputComment)
val Fragment.inputFragmentContainer get() = FragmentViews.find<FrameLayout>(this, R.id.inputFragmentContainer)
