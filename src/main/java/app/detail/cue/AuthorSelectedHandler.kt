/*
 * Returns the chosen author to the calling activity as Moshi-serialized JSON in the "userinfo"
 * extra with RESULT_OK, then finishes.
 */
package app.detail.cue

import android.app.Activity
import android.content.Intent
import app.json.MoshiHolder
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.detail.cue.AtActivity

class AuthorSelectedHandler(
    private val activity: AtActivity,
): (Author) -> Unit{
    override operator fun invoke(author: Author) {
        val moshi = MoshiHolder.getMoshi()
        // 创建JsonAdapter
        val jsonAdapter = moshi.adapter(Author::class.java)
        val json = jsonAdapter.toJson(author)
        // 返回给调用activity
        val intent = Intent()
        intent.putExtra("userinfo", json)
        // The result must be set before finish() so that it reaches the caller.
        activity.setResult(Activity.RESULT_OK, intent)
        // 结束 activity
        activity.finish()
    }
}
