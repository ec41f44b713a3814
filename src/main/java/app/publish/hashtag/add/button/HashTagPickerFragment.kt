/*
 * Bridges startActivityForResult to a plain callback. When its view is created, it sends the
 * current tag as JSON, together with the creation id and work type, to the add activity. A result
 * carrying its own request code is then decoded into a HashTag, or null, and passed to the
 * callback. creationId must be set before the view is created, because reading an unset lateinit
 * property throws.
 */
package app.publish.hashtag.add.button

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.json.MoshiHolder
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.hashtag.HashTagAddActivity

/**
 * An invisible fragment that launches HashTagAddActivity to change or add a hashtag.
 * The result is passed to [callback], which has to be set before the fragment is shown.
 */
class HashTagPickerFragment : Fragment() {
    var selectedTag: HashTag? = null
    lateinit var callback: (hashTag: HashTag?) -> Unit
    /**
     * onActivityResult compares incoming codes against this value and ignores results that carry
     * any other code.
     */
    private val requestCode = 12345
    lateinit var creationId: String
    /**
     * -1 is sent unchanged when no work type was assigned.
     */
    var workType: Int = -1
    fun launchPicker() {
        val intent =  Intent(activity, HashTagAddActivity::class.java)
        intent.putExtra(
            "CURRENT_HASH_TAG",
            MoshiHolder.getMoshi().adapter(
            HashTag::class.java).toJson(selectedTag))
        intent.putExtra("creation_id", creationId)
        intent.putExtra("work_type", workType)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val newHashTag = data?.getStringExtra("CURRENT_HASH_TAG")
                    // Null data, a missing extra and an empty string all count as clearing the
                    // tag.
                    if (newHashTag.isNullOrEmpty()) {
                        // Clear hash tag
                        callback.invoke(null)
                    } else { // Change hash tag
                        val hashTagAdapter = MoshiHolder.getMoshi().adapter(
                            HashTag::class.java)
                        // fromJson can return null, and the callback then receives it exactly as
                        // it would a cleared tag.
                        callback(hashTagAdapter.fromJson(newHashTag))
                    }
                }
                // Result codes other than OK and CANCELED also fall through without invoking the
                // callback.
                Activity.RESULT_CANCELED -> {
                    // do nothing
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Launch Activity in onCreateView
        launchPicker()
        // The default implementation returns null for a Fragment with no layout, so this fragment
        // never has a view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
