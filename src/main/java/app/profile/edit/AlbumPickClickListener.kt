/*
 * On click, asks the edit-profile activity to request permission, passing an album launcher bound
 * to this listener and an EmptyFunction as the two callbacks.
 */
package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditProfileActivity

class AlbumPickClickListener( val activity: EditProfileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.requestPermission(
            this@AlbumPickClickListener.activity.supportFragmentManager, activity, AlbumLauncherFunction(
                this@AlbumPickClickListener
            ), EmptyFunction()
        )
    }
}
