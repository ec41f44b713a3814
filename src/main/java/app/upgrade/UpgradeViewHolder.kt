/*
 * Supplies the upgrade dialog's view to the upgrade module. getContentView inflates the layout,
 * wires the confirm and cancel buttons to their listeners and keeps the view. onUpdateView then
 * fills that kept view from the result info, so it depends on getContentView having run first. The
 * fragment lifecycle hooks do nothing.
 */
package app.upgrade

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
import com.zensarel.hlg.MainAppLike
import com.velbeno.upgrade.UpgradeViewProvider
import com.velbeno.upgrade.model.UpgradeResultInfo

class UpgradeViewHolder : UpgradeViewProvider {

    /**
     * Set only in getContentView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var upgradeView: View

    override fun onFragmentResume() {
    }

    override fun onFragmentPause() {
    }

    override fun onDestroyView() {
    }

    override fun getContentView(
        fragmentActivity: FragmentActivity,
        layoutInflater: LayoutInflater,
        callback: UpgradeViewProvider.Callback
    ): View {
        // Each inflation is reported to UpgradeReporter as one shown dialog.
        UpgradeReporter.reportUpgradeShown(fragmentActivity)
        // Inflated with a null parent, so the root's layout attributes from the XML are not
        // applied at inflation time.
        val view = layoutInflater.inflate(R.layout.dialog_upgrade, null)
        view.findViewById<AppCompatTextView>(ViewIds.upgradeButton).setOnClickListener(
            UpgradeConfirmClickListener(
                fragmentActivity,
                callback,
                view
            )
        )
        view.findViewById<AppCompatTextView>(ViewIds.cancelUpgradeBottom)
            .setOnClickListener(
                UpgradeCancelClickListener(
                    fragmentActivity,
                    callback
                )
            )
        upgradeView = view
        return view
    }

    override fun onUpdateView(upgradeResultInfo: UpgradeResultInfo, status: Int) {
        // A null or blank media URL skips Glide and leaves the image view as the layout defines
        // it.
        if (!upgradeResultInfo.mUpgradeMediaUrl.isNullOrBlank()) {
            Glide.with(upgradeView).load(upgradeResultInfo.mUpgradeMediaUrl)
                .into(upgradeView.findViewById<AppCompatImageView>(ViewIds.upgradeImage))
        }
        val title = upgradeView.findViewById<AppCompatTextView>(ViewIds.upgradeTitle)
        title.text = upgradeResultInfo.mUpgradeTitle
        val subtitle = upgradeView.findViewById<AppCompatTextView>(ViewIds.upgrdeSubtitle)
        subtitle.text = upgradeResultInfo.mUpgradeContent
        // A forced upgrade removes the decline option, relabels the button and widens its side
        // margins; the value 55 is raw pixels, because layout-param margins are in px.
        if (upgradeResultInfo.mForceUpgrade) {
            val noThanks = upgradeView.findViewById<AppCompatTextView>(ViewIds.cancelUpgradeBottom)
            noThanks.visibility = View.GONE
            val updateBtn = upgradeView.findViewById<AppCompatTextView>(ViewIds.upgradeButton)
            updateBtn.text = MainAppLike.instance().getString(R.string.update_now)
            val params = updateBtn.layoutParams as LinearLayoutCompat.LayoutParams
            params.leftMargin = 55
            params.rightMargin = 55
            updateBtn.layoutParams = params
        }

    }
}
