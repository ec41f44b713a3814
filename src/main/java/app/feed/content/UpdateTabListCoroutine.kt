/*
 * Fetches the first-level home tab list from TabClassApi and returns it untyped.
 */
package app.feed.content

import app.api.TabClassApi
import java.util.HashMap

//更新Tab数据列表
internal class UpdateTabListCoroutine {
    suspend operator fun invoke(params: HashMap<String, Any>): Any? {
        return TabClassApi.getApi().getHomeLevel1()
    }
}
