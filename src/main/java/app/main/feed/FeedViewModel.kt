/*
 * Home feed ViewModel that runs network requests and publishes the results to LiveData fields that
 * the UI observes. The tab list, loading flag and UGC publish data are exposed as LiveData, while
 * the follow red dot is sent as an event-bus event instead. The loading flag is cleared only after
 * a non-null tab response arrives.
 */
package app.main.feed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.BaseApi
import app.api.requestApi
import app.api.TabClassApi
import app.api.RedDotApi
import app.api.PublishMsgApi
import app.base.event.EventBus
import app.base.event.model.FollowTabEvent
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.model.main.UgcPublish
import com.zensarel.hlg.model.main.feed.FeedTabResp
import kotlinx.coroutines.launch

/**
 * 首页瀑布流
 * */
class FeedViewModel(application: Application) : AndroidViewModel(application) {


    /**
     * 首页一级标签
     */
    val feedTab = MutableLiveData<FeedTabResp>()


    // 加载显示框
    val loading = MutableLiveData(false)


    // 展示tab位置
    val tabIndex = MutableLiveData(-1)

    // 跳转到ugc
    val publish = MutableLiveData<UgcPublish>()


    // 主页容器tab
    val mainTab: MutableLiveData<MainContainerTab> = MutableLiveData()


    /**
     * 获取关注小红点，并通知更新
     * */
    fun getFollowRedDotShow() {
        // The request runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            this@FeedViewModel.requestApi(
                block = {
                    RedDotApi.getApi().getRedDot()
                }, success = {
                val showDot = it.body()
                showDot?.apply {
                    // Nothing is posted when the body is null, so subscribers keep their last
                    // red-dot state.
                    EventBus.get().post(FollowTabEvent(show = showDot.show))
                }
            })
        }
    }

    fun requestUgc() {
        val application = getApplication<Application>()
        // BaseApi.requestApi is given viewModelScope and the application context, so this method
        // does not launch a coroutine itself.
        BaseApi.requestApi(block = {
            PublishMsgApi.getApi().getPublishMsg()
        }, success = {
            val ugcPublish = it.body()
            ugcPublish?.apply {
                // A null body leaves publish unchanged, so observers are not re-triggered.
                publish.value = this
            }
        }, context = application, scope = viewModelScope)
    }

    /**
     * 更新首页标签列表
     * */
    fun updateTabList(selectedPage: String? = null) {
        val application = getApplication<Application>()
        BaseApi.requestApi(block = {
            TabClassApi.getApi().getHomeLevel1()
        }, success = {
            val tab = it.body()
            if (tab != null) {
                // When selectedPage is given, a copy of the response is published with selectedKey
                // replaced; updateTabList("follow") publishes selectedKey "follow" whatever the
                // server sent.
                feedTab.value = if (selectedPage != null) tab.copy(selectedKey = selectedPage) else tab
                loading.value = false
            } else {
                // A null body sets loading to true, as failure and crash do.
                loading.value = true
            }
            loading.value = tab == null
        }, failure = {
            loading.value = true
        }, crash = {
            loading.value = true
        }, context = application, scope = viewModelScope)
    }


}
