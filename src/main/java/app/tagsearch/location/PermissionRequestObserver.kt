package app.tagsearch.location

import androidx.lifecycle.Observer

import com.zensarel.hlg.ui.tagsearch.location.TagSearchResultLocationFragment

class PermissionRequestObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<Boolean> {
    /**
     * Decides whether the controller shows the permission request.
     */
    override fun onChanged(t: Boolean) {
        fragment.controller.showPermissionRequest = t
    }
}
