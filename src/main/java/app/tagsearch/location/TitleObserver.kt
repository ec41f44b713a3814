/*
 * Sets showTitle from each change, with null meaning false, and reloads the title text from a
 * string resource every time.
 */
package app.tagsearch.location

import androidx.lifecycle.Observer


class TitleObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        fragment.locationController.showTitle = t ?: false
        // 搜索推荐标题
        fragment.locationController.title = fragment.requireActivity().getString(2131821387)
    }
}
