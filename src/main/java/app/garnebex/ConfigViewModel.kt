/*
 * Fetches remote config through an injected suspend request and publishes the outcome as LiveData
 * strings. The request must be assigned before loadConfig runs, or the call does nothing.
 */
package app.garnebex

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.json.MoshiHolder
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.GetConfigResp
import com.squareup.moshi.Types
import retrofit2.Response as A

class ConfigViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Suspend call that takes optional query params and returns the raw Retrofit response; it
     * stays null until a caller sets it.
     */
    var configRequest: (suspend (params: HashMap<String, String>?) -> A<GetConfigResp>)? = null
    val configJson = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()

    fun loadConfig(context: Context) {
        // A null body posts nothing. config.config goes through a Moshi adapter built with
        // Types.newParameterizedType, because a generic Map type cannot be passed as a plain
        // class. Failure and crash both post the localized network-error string.
        configRequest?.let { request ->
            requestApi<GetConfigResp>(
                    block = request,
                    success = {
                        it.body()?.let { config ->
                            errorMessage.value = MoshiHolder.getMoshi()
                                    .adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
                                    .toJson(config.config)
                        }
                    },
                    failure = {
                        configJson.value = context.getString(R.string.tv_network_error)
                    },
                    crash = {
                        configJson.value = context.getString(R.string.tv_network_error)
                    },
                    finally = {
                    }
            )
        }
    }
}
