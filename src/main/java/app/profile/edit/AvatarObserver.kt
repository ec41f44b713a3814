/*
 * Loads each non-null avatar URL into the head image, center-cropped and then cropped to a circle.
 * It asks the view model to save the profile when the URL differs from the stored author's avatar.
 */
package app.profile.edit

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.media.AuthorStore
import app.flutter.channel.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.ui.profile.EditProfileActivity

class AvatarObserver( val activity: EditProfileActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        t?.let {
            Glide.with(activity)
                .load(it)
                .apply(RequestOptions().transform(CenterCrop(), CircleCrop()))
                .into(activity.findViewById<android.view.View>(ViewIds.editHeadImage) as AppCompatImageView)
            // Also true when no author or avatar is loaded, because a null stored URL never equals
            // the non-null value here.
            activity.isPrivate = AuthorStore.authorLiveData().value?.avatar?.url != it
            if (activity.isPrivate)
                activity.viewModel.updateProfile()
        }
    }
}
