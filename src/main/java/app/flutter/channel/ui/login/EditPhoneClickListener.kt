package app.flutter.channel.ui.login

import android.view.View

/** Tap on the phone field: it takes the focus so the keyboard opens. */
class EditPhoneClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View) {
        v.requestFocus()
    }

    companion object {
        @JvmField val INSTANCE = EditPhoneClickListener()
    }
}
