/*
 * Bridges login and author live data into the account channel. onInstall stores the channel.
 * Attaching to an engine registers the binding and starts observing both live data sources, and
 * detaching undoes those steps. The observers write through the stored channel, so changes
 * arriving before onInstall are not sent.
 */
package app.flutter.bridge

import androidx.lifecycle.Observer
import app.media.AuthorStore
import app.flutter.channel.AccountChannel
import app.flutter.channel.AccountChannelInterface
import app.flutter.channel2.ChannelPlugins
import com.kwai.middleware.login.model.LoginInfo
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Author
import io.flutter.embedding.engine.plugins.FlutterPlugin

class FlutterAuthBridge : AccountChannelInterface {
    var engine: AccountChannel? = null
    /**
     * Kept as fields so the exact instances passed to observeForever can be removed on detach.
     */
    private val loginObserver: Observer<LoginInfo?> = LoginObserver(this)
    private val authorObserver: Observer<Author?> = AuthorObserver(this)

    override fun onInstall(plugin: AccountChannel) {
        engine = plugin
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        ChannelPlugins.attachBinding(this, flutterPluginBinding)
        // observeForever has no lifecycle owner, so these must be removed in onDetachedFromEngine;
        // LiveData also delivers any current value right away.
        UserManager.loginInfoLiveData.observeForever(loginObserver)
        AuthorStore.authorLiveData().observeForever(authorObserver)
    }

    override fun onDetachedFromEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        ChannelPlugins.detachBinding(this, flutterPluginBinding)
        UserManager.loginInfoLiveData.removeObserver(loginObserver)
        AuthorStore.authorLiveData().removeObserver(authorObserver)
    }

}
