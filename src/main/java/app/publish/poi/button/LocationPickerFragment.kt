/*
 * Opens the location search screen the first time the fragment is created and hands the picked
 * location to `callback`. onActivityResult accepts only its own request code with RESULT_OK. It
 * passes null when the "CURRENT_LOCATION" extra is missing or empty, and otherwise parses that
 * extra as LocationItem JSON with Moshi. `callback` must be assigned before the result arrives.
 */
package app.publish.poi.button

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.json.MoshiHolder
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

/**
 * 位置选择Fragment
 * 用于展示位置选择界面，处理位置选择结果
 */
class LocationPickerFragment() : Fragment() {
    /**
     * Matched in onActivityResult so that only the search screen's result is handled.
     */
    private val requestCode: Int = 0x5b0

    lateinit var keyword: String

    var pendingIndex: Int = -1

    var selectedLocation: LocationItem? = null

    // 结果回调

    lateinit var callback: ((LocationItem?) -> Unit)

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creating this fragment for the first time is what opens the search page.
        if (savedInstanceState == null) {
            launchLocationPicker()
        }
    }

    fun launchLocationPicker() {
        val intent: Intent =
            Intent(activity, LocationAddActivity::class.java)

        startActivityForResult(Intent(intent), requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search never reaches the callback.
        if (requestCode == this@LocationPickerFragment.requestCode && resultCode == Activity.RESULT_OK) {
            // A result that arrives before callback is assigned is dropped instead of failing on
            // the lateinit access.
            if (!::callback.isInitialized) return
            val data = data?.getStringExtra("CURRENT_LOCATION")

            if (data.isNullOrEmpty()) {
                callback(null)
                return
            }

            // Moshi's fromJson can return null, and that null is passed on to the callback
            // unchanged.
            callback(
                MoshiHolder.getMoshi().adapter(
                    LocationItem::class.java
                ).fromJson(data)
            )
        }
    }
}
