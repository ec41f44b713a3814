package app.setting.configlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zensarel.hlg.model.main.GetConfigResp
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The config manager's list: the switch keys the switch config holds, filtered by the searched text and
 * served a page at a time; and the refresh of the switches from the server.
 */
class ConfigManagerViewModel(application: Application) : AndroidViewModel(application) {
    val configList = MutableLiveData<MutableList<ConfigData>>()
    val loadingState = MutableLiveData<Boolean>()
    val hasMore = MutableLiveData<Boolean>()
    /** How many rows are shown. */
    val page = MutableLiveData<Int>()
    val toastMessage = MutableLiveData<String>()
    /** The server's config as JSON, to be stored in the switch config. */
    val pendingConfig = MutableLiveData<String?>()
    private var switchConfigs: Map<String, Any?> = emptyMap()
    private var keyword = ""

    fun setSwitchConfigs(configs: Map<String, Any?>) {
        switchConfigs = configs
    }

    /** mode: 0 refresh, 1 next page, 2 first load; all but the next page drop the searched text. */
    fun queryConfigs(pageNo: Int?, mode: Int) {
        if (mode != 1) keyword = ""
        show(pageNo)
    }

    private fun show(pageNo: Int?) {
        loadingState.value = true
        val all = switchConfigs.entries.filter { keyword.isEmpty() || it.key.contains(keyword, true) }
            .mapIndexed { i, e -> ConfigData(i.toLong(), e.key, Gson().toJson(e.value), e.value, e.value?.javaClass?.simpleName) }
        val end = minOf(all.size, (pageNo ?: 1) * PAGE_SIZE)
        val list = all.subList(0, end).toMutableList()
        configList.value = list
        page.value = list.size
        hasMore.value = end < all.size
        loadingState.value = false
    }

    fun search(text: String) {
        keyword = text
        show(1)
    }

    fun launchRequest(block: suspend () -> Response<GetConfigResp>) {
        viewModelScope.launch {
            try {
                val resp = block()
                val config = resp.body()?.config
                if (resp.isSuccessful && config != null) pendingConfig.value = Gson().toJson(config)
                else toastMessage.value = resp.message()
            } catch (e: Throwable) {
                toastMessage.value = e.message ?: e.toString()
            }
            loadingState.value = false
        }
    }

    /** Drops the observers of an earlier refresh, which the caller adds again. */
    fun attach(owner: LifecycleOwner) {
        toastMessage.removeObservers(owner)
        pendingConfig.removeObservers(owner)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
