package com.zensarel.hlg.ui.components.feed

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Text cut with an ellipsis at the end; [headClick] runs when its leading part is tapped. */
class EllipsizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    var headClick: () -> Unit = {}

    init {
        ellipsize = TextUtils.TruncateAt.END
    }
}
