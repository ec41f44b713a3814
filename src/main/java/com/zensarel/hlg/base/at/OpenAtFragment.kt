/*
 * Opens AtActivity for a result and passes the chosen Author back through a callback. onCreate
 * starts the activity with request code 21. onActivityResult sends null on cancel, and otherwise
 * sends the Author parsed from the "userinfo" JSON extra. setAuthorCallback must be called before
 * the result arrives, or the result is lost. onDestroy clears the callback.
 */
package com.zensarel.hlg.base.at

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.detail.cue.AtActivity
import app.json.MoshiHolder

class OpenAtFragment : Fragment() {
    private var authorCallback: ((Author?) -> Unit)? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment is restored from saved state, no second AtActivity is launched.
        if (savedInstanceState == null) {
            openAtActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.authorCallback = null
    }

    fun openAtActivity() {
        startActivityForResult(Intent(activity, AtActivity::class.java), 21)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 21) {
            // Any result code other than cancel goes to parsing, and a missing or empty extra
            // still yields null.
            if (resultCode == Activity.RESULT_CANCELED) {
                this.authorCallback?.invoke(null)
            } else {
                val author = parseAuthor(data)
                this.authorCallback?.invoke(author)
            }
        }
    }

    fun setAuthorCallback(authorCallback: ((Author?) -> Unit)?) {
        this.authorCallback = authorCallback
    }

    fun parseAuthor(intent: Intent?): Author? {
        val json = intent?.getStringExtra("userinfo")
        // Moshi's fromJson throws on malformed JSON.
        return if (json != null && json.isNotEmpty()) MoshiHolder.getMoshi().adapter(
            Author::class.java
        ).fromJson(json) else null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
