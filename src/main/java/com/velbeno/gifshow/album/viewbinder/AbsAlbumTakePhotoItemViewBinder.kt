/*
 * Item binder for the take-photo cell in the album grid, adding a single nullable view for its
 * layout.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View

import androidx.fragment.app.Fragment

abstract class AbsAlbumTakePhotoItemViewBinder(
    fragment: Fragment,
    viewType: Int
) : AbsAlbumItemViewBinder(fragment, viewType) {

    var mTakePictureLayout: View? = null
}
