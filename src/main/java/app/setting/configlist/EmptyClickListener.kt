package app.setting.configlist

import android.view.View

/**
 * A shared singleton. Setting it keeps a view clickable with no effect.
 */
internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // Consumes the click without any action.
    }
}
