/*
 * Builds and fills the upgrade dialog's content for the upgrade module. getContentView inflates
 * the layout, reports that the dialog was shown, wires the install and cancel buttons to their
 * click listeners and keeps the view in upgradeView. onUpdateView then fills that view from the
 * result info, so it depends on getContentView having run first. The pause, resume and destroy
 * hooks do nothing.
 */
package e.F.a.b.upgrade

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import app.flutter.channel.ViewIds
import app.metrics.UpgradeReporter
import com.pelnovik.video.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.zensarel.hlg.MainAppLike
import com.velbeno.upgrade.UpgradeViewProvider
import com.velbeno.upgrade.model.UpgradeResultInfo

class UpgradeViewProviderImpl : UpgradeViewProvider {
    /**
     * Set only in getContentView; reading it in onUpdateView before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var upgradeView: View
    override fun getContentView(
        fragmentActivity: FragmentActivity,
        layoutInflater: LayoutInflater,
        callback: UpgradeViewProvider.Callback
    ): View {
        UpgradeReporter.reportUpgradeShown(fragmentActivity)
        // With a null parent, the layout parameters declared on the root in XML are not applied at
        // inflation.
        val contentView = layoutInflater.inflate(R.layout.upgarde_alert_dialog, null)
        val updateButton: AppCompatTextView = contentView.findViewById(ViewIds.upgradeButton)
        upgradeView = contentView

        // The listener receives the whole content view so it can relabel the install button after
        // a tap.
        updateButton.setOnClickListener(
            InstallClickListener(
                fragmentActivity,
                callback,
                contentView,
            )
        )
        val cancelButton: AppCompatTextView = contentView.findViewById(ViewIds.cancelUpgradeBottom)
        cancelButton.setOnClickListener(CancelClickListener(fragmentActivity, callback))
        return contentView
    }

    override fun onUpdateView(upgradeResultInfo: UpgradeResultInfo, i: Int) {
        val mUpgradeMediaUrl = upgradeResultInfo.mUpgradeMediaUrl
        // The image is loaded with Glide only when the media URL is non-blank; otherwise the
        // layout's own image is left as it is.
        if (!mUpgradeMediaUrl.isNullOrBlank()) {
            val requestBuilder: RequestBuilder<Drawable> =
                Glide.with(upgradeView).load(upgradeResultInfo.mUpgradeMediaUrl)
            val upgradeImage: AppCompatImageView = upgradeView.findViewById(ViewIds.upgradeImage)
            requestBuilder.into(upgradeImage)
        }
        val title: AppCompatTextView = upgradeView.findViewById(ViewIds.upgradeTitle)
        title.text = upgradeResultInfo.mUpgradeTitle
        val subTitle: AppCompatTextView = upgradeView.findViewById(ViewIds.upgrdeSubtitle)
        subTitle.text = upgradeResultInfo.mUpgradeContent
        // A forced upgrade hides the cancel button, relabels the install button with the
        // force-upgrade text and gives it side margins.
        if (upgradeResultInfo.mForceUpgrade) {
            val cancelButton: AppCompatTextView =
                upgradeView.findViewById(ViewIds.cancelUpgradeBottom)
            cancelButton.visibility = View.GONE
            val button: AppCompatTextView = upgradeView.findViewById(ViewIds.upgradeButton)
            button.text = MainAppLike.Companion.create().getString(R.string.force_upgrade)
            val params: LinearLayoutCompat.LayoutParams =
                upgradeView.findViewById<AppCompatTextView>(ViewIds.upgradeButton).layoutParams as LinearLayoutCompat.LayoutParams
            // These margins are raw pixels, not dp, so the visible inset changes with screen
            // density.
            params.leftMargin = 55
            params.rightMargin = 55
            upgradeView.findViewById<AppCompatTextView>(ViewIds.upgradeButton).layoutParams = params
        }
    }

    override fun onFragmentPause() {
    }

    override fun onFragmentResume() {
    }

    override fun onDestroyView() {
    }
}
