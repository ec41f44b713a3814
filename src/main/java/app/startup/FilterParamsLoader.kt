/*
 * Sets up UI helpers and then, when enabled, loads filter descriptions from the "filter_desc.json"
 * asset. It parses the text with Moshi into a list and trims each resource path to its file name
 * before publishing the list.
 */
package app.startup

import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.base.AppEnvironment
import app.base.UiHelper
import app.task.ContextTask
import com.kwai.plugin.dva.split.SplitAssetHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.model.publish.FilterParams
import timber.log.Timber
import java.io.BufferedReader
import java.io.InputStreamReader

class FilterParamsLoader : ContextTask<FragmentActivity> {
  companion object {
    /**
     * Stays null until loadFilterParams finishes, and also when filter params are disabled; only
     * this class can assign it.
     */
    var filterParams: List<FilterParams>? = null
      private set
  }

  override fun execute(activity: FragmentActivity) {
    UiHelper.setup(activity)
    loadFilterParams()
  }

  fun loadFilterParams() {
    if (!AppEnvironment.isFilterParamsEnabled()) {
      return
    }


    val context = MainAppLike.instance
    val text = readAssetText(context)

    val listType = Types.newParameterizedType(List::class.java, FilterParams::class.java)

    // The result is forced non-null, so a JSON "null" document throws here.
    val list = Moshi.Builder().build().adapter<List<FilterParams>>(listType).fromJson(text)!!

    for (param in list) {
      val path = param.resource
      // Keeps only the last path segment, so "filters/warm.png" becomes "warm.png"; names without
      // "/" are left unchanged.
      if (path.contains("/")) {
        val index = path.lastIndexOf("/")
        param.resource = path.substring(index + 1)
      }
    }
    // Assigned only after every entry has been trimmed, so readers never see a half-processed
    // list.
    filterParams = list
  }

  fun readAssetText(application: Application): String {
    var contents = ""
    try {
      SplitAssetHelper.open(application.assets, "filter_desc.json").use {
        BufferedReader(InputStreamReader(it)).use { reader ->
          var line = reader.readLine()
          while (line != null) {
            // Lines are joined with no separator, so line breaks in the asset are dropped.
            contents += line
            line = reader.readLine()
          }
        }
      }
    } catch (e: Exception) {
      // On error the exception is logged, and whatever text was read so far is returned.
      Timber.e(e)
    }
    return contents
  }
}
