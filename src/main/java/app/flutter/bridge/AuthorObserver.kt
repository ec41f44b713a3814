/*
 * Sends each Author change to the bridge's account channel as Gson JSON, skipped while no channel
 * is installed.
 */
package app.flutter.bridge

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zensarel.hlg.model.main.feed.Author

class AuthorObserver(val bridge: FlutterAuthBridge) : Observer<Author?> {
    override fun onChanged(t: Author?) {
        bridge.engine?.setProfile(Gson().toJson(t), null)
    }
}
