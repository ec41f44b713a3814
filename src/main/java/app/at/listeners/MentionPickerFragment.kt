package app.at.listeners

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.json.MoshiHolder
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.detail.cue.AtActivity

class MentionPickerFragment : Fragment() {

    private var authorCallback: ((Author?) -> Unit)? = null

    /**
     * Picking starts as soon as the fragment is first created, so the callback has to be set before
     * AtActivity returns or the result is lost.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //启动AtActivity选择用户
        if (savedInstanceState == null) {
            startAtActivity()
        }
    }

    fun startAtActivity() {
        val intent = Intent(activity, AtActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_AT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_AT) {
            // Any result other than RESULT_CANCELED is parsed, so a missing or empty "userinfo"
            // extra still reaches the callback as null.
            if (resultCode == Activity.RESULT_CANCELED) {
                // User cancelled
                authorCallback?.invoke(null)
            } else {
                // Parse the result if user selected someone
                val author = parseAuthor(data)
                authorCallback?.invoke(author)
            }
        }
    }

    // Parse the Author from the intent
    fun parseAuthor(data: Intent?): Author? {
        // Null data yields null here without any parsing.
        val userInfoJson = data?.getStringExtra("userinfo")
        return if (!userInfoJson.isNullOrEmpty()) {
            MoshiHolder.getMoshi().adapter(Author::class.java).fromJson(userInfoJson)
        } else null
    }

    // Set the callback function
    fun setAuthorCallback(callback: ((Author?) -> Unit)?) {
        this.authorCallback = callback
    }

    companion object {
        const val REQUEST_CODE_AT = 21
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After destroy, late results reach no one.
        authorCallback = null
    }
}
