package app.garnebex

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.account.launch
import app.json.MoshiHolder
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.GetConfigResp
import com.squareup.moshi.Types
import retrofit2.Response as A

class ConfigViewModel(application: Application) : AndroidViewModel(application) {

    var configRequest: (suspend (params: HashMap<String, String>) -> A<GetConfigResp>?)? = null
    val configJson = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()

    fun loadConfig(context: Context) {
        // Nothing is requested while configRequest is unset, so it must be assigned before
        // loadConfig.
        configRequest?.let { request ->
            launch<GetConfigResp>(
                    request = request,
                    handleSuccess = {
                        it.a()?.let { config ->
                            errorMessage.value = MoshiHolder.getMoshi()
                                    .adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
                                    .fromJson(config.config)
                        }
                    },
                    handleFailure = {
                        configJson.value = context.getString(R.string.tv_network_error)
                    },
                    handleException = {
                        configJson.value = context.getString(R.string.tv_network_error)
                    },
                    handleComplete = {
                    }
            )
        }
    }
}
