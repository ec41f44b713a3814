package belretro

import android.text.Editable
import android.text.TextWatcher
import com.zensarel.hlg.ui.guide.BelreTroActivity

/**
 * Text watcher for nickname input; writes the text to the view model's nickname.
 * Longer input is cut to 16 characters, one past the limit, so the over-limit tip still shows.
 */
class NicknameTextWatcher(private val activity: BelreTroActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // subSequence(0, 16) needs at least 16 characters, which length > 15 ensures. For example,
        // 20 typed characters keep the first 16, and 15 or fewer pass unchanged.
        if (s.toString().length > 15) {
            activity.viewModel.nickname.value = s.toString().subSequence(0, 16).toString()
        } else {
            activity.viewModel.nickname.value = s.toString()
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
