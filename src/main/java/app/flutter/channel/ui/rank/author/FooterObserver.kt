package app.flutter.channel.ui.rank.author

import android.widget.Toast
import androidx.lifecycle.Observer
import app.toast.ToastUtils
import com.zensarel.hlg.ui.rank.author.AuthorRankFragment

/** A failed page's message from the server, shown as a toast; an empty one shows nothing. */
class FooterObserver(private val fragment: AuthorRankFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value.isNullOrEmpty() || fragment.context == null) return
        ToastUtils.show(Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_SHORT))
    }
}
