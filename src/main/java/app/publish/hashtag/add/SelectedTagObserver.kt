/*
 * Ends the hashtag add activity once a tag is chosen. The observed tag is serialized to JSON with
 * Moshi and returned under CURRENT_HASH_TAG with RESULT_OK.
 */
package app.publish.hashtag.add

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.json.MoshiHolder
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.hashtag.HashTagAddActivity

class SelectedTagObserver(private val activity: HashTagAddActivity): Observer<HashTag> {
    override fun onChanged(hashTag: HashTag?) {
        // A null value is ignored, so the activity stays open.
        if (hashTag != null){
            val act = activity
            val intent = Intent()
            intent.putExtra(
                "CURRENT_HASH_TAG",
                MoshiHolder.getMoshi().adapter(HashTag::class.java).toJson(hashTag)
            )
            // The result has to be set before finish so that the caller receives it.
            act.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

}
