/*
 * Fetches configuration through a pluggable suspend requester and publishes either the result or a
 * failure message as LiveData strings. A caller assigns configRequester, then calls requestConfig,
 * which hands the requester and four callbacks to requestApi. A non-null body goes into configText
 * as the config's string form. Both error paths put the same localized request_failed text into
 * errorText, and an empty response changes nothing.
 */
package app.main.garnebex

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.GetConfigResp
import java.util.HashMap

class HlgConfigViewModel(application: Application) : AndroidViewModel(application) {
    val errorText = MutableLiveData<String>()
    val configText = MutableLiveData<String>()

    /**
     * While this stays null, requestConfig does nothing.
     */
    var configRequester: (suspend (hashMapOf: HashMap<String, String>) -> retrofit2.Response<GetConfigResp>)? = null

    /**
     * context is used only to look up the request_failed string for the two error callbacks.
     */
    fun requestConfig(context: Context) {
        configRequester?.let {
            requestApi(
                requestFlow = it,
                onData = {
                    (it.body())?.let { data ->
                        configText.value = data.getConfig().toString()
                    }
                },
                onErrorBody = {
                    errorText.value = context.getString(R.string.request_failed)
                },
                onErrorMessage = { cause ->
                    errorText.value = context.getString(R.string.request_failed)
                },
                onEmptyResponse = {}
            )
        }

    }
}
