/*
 * Builds share menus for an author, a feed or an arbitrary link, and turns the menu tag the user
 * picks into an action. Each dialog method creates a FeedShareMenu, calls initDialog first, adds
 * its targets and actions, sets one listener, then builds and shows it. The listener dismisses the
 * menu after handling any tag. For author and link shares, a tag maps to a numeric platform id (qq
 * 1, qqzone 2, weibo 3, wechat 4, comment 5), which goes with a ShareRequest to
 * CheckedShareLauncher.share2 while a loading dialog stays up. Click events are logged through
 * EventTracker before sharing starts.
 */
package app.share.platform

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.event.EventTracker
import app.event.TrackEvent
import app.media.AppConfig
import app.media.ClipboardHelper
import app.util.ToastHelper
import com.kwai.middleware.artorias.KMAFriendManager
import com.kwai.middleware.azeroth.utils.Callback
import com.kwai.middleware.sharekit.ShareKitManager
import com.kwai.middleware.sharekit.interfaces.ShareCallback
import com.kwai.middleware.sharekit.model.ShareImage
import com.kwai.middleware.sharekit.model.ShareMessage
import com.kwai.middleware.sharekit.model.ShareRequest
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.components.share.ShareDialog
import com.zensarel.hlg.ui.scheme.H5Activity
import java.util.UUID

class ShareLauncher  {
    companion object{
        /**
         * Registers an AppShareConfig built on this Context with the ShareKitManager singleton, so
         * the kit's image download and fallback decode go through the app's image pipeline.
         */
        public fun initShareKit(context: Context){
            ShareKitManager.get().init(AppShareConfig(context));
        }

        /**
         * 分享、拉黑、举报弹窗
         */
        fun showAuthorDialog(fragmentManager: FragmentManager, context: FragmentActivity, author: Author) {
            // Share targets and report actions are added before the listener is set, and the menu
            // is shown only after everything is configured.
            val dialog = FeedShareMenu()
            dialog.initDialog(context)
            dialog.addShareTargets()
            dialog.addReportActions()
            // At most one branch runs per tag, and the menu is dismissed afterwards whatever the
            // tag. Share tags become shareAuthor platform ids, e.g. 'weibo' gives 3 and 'comment'
            // gives 5.
            dialog.setOnActionListener { menuDialog: ShareDialog, tag: String ->
                if (tag == "wechat")
                    shareAuthor(context, author, 4)
                else if (tag == "qqzone")
                    shareAuthor(context, author, 2)
                else if (tag == "qq")
                    shareAuthor(context, author, 1)
                else if (tag == "weibo")
                    shareAuthor(context, author, 3)
                else if (tag == "comment")
                    shareAuthor(context, author, 5)
                else if (tag == "ban") {
                    // Blacklisting first asks for confirmation, then requires login. The blacklist
                    // call runs only when the login callback reports true, so a declined login
                    // does nothing.
                    HlgDialog(
                        context,
                        context.getString(R.string.add_black_list_user),
                        context.getString(R.string.add_black_list_tip),
                        context.getString(R.string.hlg_menu_report),
                        null,
                        context.getString(R.string.dialog_cancel),
                        ContextCompat.getColor(context, R.color.hlg_normal_brand_text),
                        ContextCompat.getColor(context, R.color.hlg_normal_cancel_button_text),
                        ContextCompat.getColor(context, R.color.hlg_emission_brand_text),
                        0,
                        ContextCompat.getColor(context, R.color.hlg_emission_cancel_button_text),
                        { v: View? ->
                            UserManager.showLoginFragment(
                                fragmentManager
                            ) { login: Boolean ->
                                if (login)
                                    // The author's userId must parse as a Long here, since it is
                                    // converted with toLong before being added to the 'video'
                                    // friend manager's blacklist.
                                    KMAFriendManager.get("video")
                                        .addToBlackList(  author.userId.toLong(), null,  object : Callback<Any?> {
                                            // Chooses the success or failure string from the
                                            // Boolean result, so a false result shows the same
                                            // failure text as onFailure.
                                            fun showSuccessToast(succeed: Boolean) {
                                                Toast.makeText(context, context.getString(if (succeed) R.string.add_black_list_user_success else R.string.add_black_list_user_fail), Toast.LENGTH_SHORT).show()
                                            }
                                            override fun onFailure(throwable: Throwable) {
                                                Toast.makeText(context, context.getString(R.string.add_black_list_user_fail), Toast.LENGTH_SHORT).show()
                                            }

                                            // The result is cast to Boolean and asserted non-null
                                            // before the toast is chosen.
                                            override fun onSuccess(param: Any?) {
                                                showSuccessToast(
                                                    (param as Boolean?)!!
                                                )
                                            }
                                        })
                            }
                        }
                    ).show()
                } else if (tag == "report") {
                    // Reporting follows the same confirm-then-login flow and opens the report page
                    // for author.userId in H5Activity only after a successful login.
                    HlgDialog(context,  context.getString(R.string.inform_against_user),
                        context.getString(R.string.inform_against_tip),
                        context.getString(R.string.hlg_menu_report), null, context.getString(R.string.dialog_cancel),
                        ContextCompat.getColor(context, R.color.hlg_normal_brand_text),
                        ContextCompat.getColor(context, R.color.hlg_normal_cancel_button_text),
                        ContextCompat.getColor(context, R.color.hlg_emission_brand_text), 0,
                        ContextCompat.getColor(context, R.color.hlg_emission_cancel_button_text),
                        { v: View? ->
                            UserManager.showLoginFragment(
                                fragmentManager
                            ) { login: Boolean ->
                                if (login)
                                    H5Activity.start(
                                    context, H5Activity.createIntent(AppConfig.AppEnv.userReportUrl(author.userId), context.getString(R.string.hlg_menu_report)))
                            }
                        }).show()
                }
                // Runs as soon as the chosen branch returns, so the menu closes while a
                // confirmation dialog or share is still pending.
                menuDialog.dismiss()
            }
            dialog.build().show()
        }

        // sharePlatform: 1 QQ好友, 2 QQ空间, 3 微博, 4 微信, 5 朋友圈
        private fun shareAuthor(
            activity: FragmentActivity,
            author: Author,
            sharePlatform: Int
        ) {
            // Turns the platform id into the share_channel name used for tracking, e.g. 4 gives
            // 'WeChat'. An unknown id gives null, which is then stored as a null string in the
            // Bundle.
            val shareChannel: String? = when (sharePlatform) {
                1 -> {
                    "qq"
                }
                2 -> {
                    "qzone"
                }
                3 -> {
                    "weibo"
                }
                4 -> {
                    "WeChat"
                }
                5 -> {
                    "Moments"
                }
                else -> {
                    null
                }
            }

            val event_params= Bundle().apply {
                putString("user_id",author.userId)
                putString("share_channel",shareChannel)
                putInt("share_type",3)
            }


            // The click is logged before the loading dialog opens, so it is tracked even if the
            // share later fails or is cancelled.
            EventTracker.trackClick("SHARE_BUTTON", "2426569", event_params)
            // This dialog is dismissed only by onStart or onFailed below. onSuccess and onCanceled
            // leave it unchanged.
            val progressDialog = HlgLoadingDialog(activity)
            progressDialog.show()
            // The title suffix is chosen by comparing author.gender with the localized
            // profile_male and profile_female strings, so only those exact texts select male or
            // female. For example, nickname 'Ann' with the female text fills profile_share_title
            // with '@Ann' and profile_share_female, and any other gender uses
            // profile_share_unknown. In lite mode the URL comes from liteUserShareModel rather
            // than userShareModel.
            val shareRequest = ShareRequest.builder()
                .shareType(2)
                .throughSystemShare(false)
                .onlyClientShare(false)
                .message(
                    ShareMessage.builder()
                        .title(
                            if (author.gender == activity.getString(R.string.profile_male)) activity.getString(
                                R.string.profile_share_title,
                                "@" + author.nickName,
                                activity.getString(R.string.profile_share_male)
                            ) else if (author.gender == activity.getString(
                                    R.string.profile_female
                                )
                            ) activity.getString(
                                R.string.profile_share_title,
                                "@" + author.nickName,
                                activity.getString(R.string.profile_share_female)
                            ) else activity.getString(
                                R.string.profile_share_title,
                                "@" + author.nickName,
                                activity.getString(R.string.profile_share_unknown)
                            )
                        )
                        .subTitle(author.selfIntroduction)
                        .shareUrl(if (AppConfig.AppEnv.isLiteMode()) author.liteUserShareModel.url else author.userShareModel.url)
                        .coverThumb(ShareImage.createRemote(author.avatar.url))
                        .build()
                )
                .build()

            // A new CheckedShareLauncher is created for each share and given the platform id. Its
            // callbacks report the outcome through toasts.
            CheckedShareLauncher().share2(
                shareRequest,
                activity,
                sharePlatform,
                object  : ShareCallback{
                    // Closes the loading dialog once the share actually begins.
                    override fun onStart() {
                        progressDialog.dismiss()
                    }

                    override fun onSuccess() {
                        ToastHelper.showToast(
                            activity,
                            activity.getString(R.string.share_success)
                        )
                    }

                    // Failure shows a toast and also dismisses the dialog, which covers failures
                    // that arrive without a prior onStart.
                    override fun onFailed(throwable: Throwable ) {
                        ToastHelper.showToast(
                            activity,
                            activity.getString(R.string.share_fail)
                        )
                        progressDialog.dismiss()
                    }

                    override fun onCanceled() {
                        ToastHelper.showToast(
                            activity,
                            activity.getString(R.string.share_cancel)
                        )
                    }
                })
        }

        fun showFeedShareDialog(
            fragmentManager: FragmentManager,
            context: FragmentActivity,
            feed: Feed,
            collect: Boolean, download: Boolean,
            backTop: Boolean,
            breatheList: List<ShareBreatheModel>,
            shareLogModel : TrackEvent?,
            callback: ((String) -> Unit)?,
        ) {
            val dialog = FeedShareMenu()
            dialog.initDialog(context)
            // breatheList is passed to the share targets. The remaining entries are added in a
            // fixed order (back-to-top, collect, download), each only when its flag is true,
            // followed by the feed actions.
            dialog.addShareTargets(breatheList)
            if (backTop) dialog.addUpAction()
            if (collect) dialog.addCollectAction(feed)
            if (download) dialog.addDownload()
            dialog.addFeedActions(feed)
            // Share tags go to per-provider share helpers together with a platform id and the
            // optional shareLogModel, while 'feedback' opens a feedback page in H5Activity.
            dialog.setOnActionListener { menuDialog, tag ->
                if (tag == "wechat") {
                    ShareWechatProvider.share(fragmentManager, context, 4, feed,shareLogModel)
                }else if (tag == "qqzone") {
                    SharePosterBuilder.share(fragmentManager, context, 2, feed,shareLogModel)
                }else if (tag == "qq"){
                    ShareMiniProgramPlatform.share(fragmentManager, context, 1, feed,shareLogModel)
                }  else if (tag == "weibo"){
                    ShareMiniProgramProvider.share(fragmentManager, context, 3, feed,shareLogModel)
                } else if (tag == "comment"){
                    ShareWeiBoPlatform.share(fragmentManager, context, 5, feed,shareLogModel)
                } else if (tag == "feedback"){
                    H5Activity.start(
                        context,
                        H5Activity.createIntent("https://feedback.app.example/feedback/index.html#/?appType=hlg",""))
                }
                // Every tag reaches the optional callback, whether or not a branch above matched
                // it, and the callback runs before the menu closes.
                callback?.invoke(tag)
                menuDialog.dismiss()
            }
            dialog.build().show()
        }

        fun showShareDialog(
            context: FragmentActivity,
            dialogTitle: String,
            title: String,
            subTitle: String,
            shareUrl: String,
            iconUrl: String
        ) {
            // Shows the share targets plus a copy-link entry under dialogTitle. The 'copy' tag
            // copies shareUrl to the clipboard, and every other tag logs the click and shares
            // shareUrl with the given texts and icon.
            val dialog = FeedShareMenu()
            dialog.initDialog(context)
            dialog.addShareTargets()
            dialog.addCopyLink()
            dialog.setTitle(dialogTitle)
            dialog.setOnActionListener { menuDialog, tag ->
                val progressDialog = HlgLoadingDialog(context)
                if (tag == "copy") {
                    ClipboardHelper.copyToClipboard(context, shareUrl)
                    ToastHelper.showToast(context, context.getString(R.string.copy_to_clipboard) )
                } else {
                    logShare(shareUrl,tag)

                    // Tags outside the five share tags fall back to id 0, and share2 is still
                    // called with that 0.
                    val shareChannelId = when (tag) {
                        "weibo" -> 3
                        "wechat" -> 4
                        "qqzone" -> 2
                        "qq" -> 1
                        "comment" -> 5
                        else -> 0
                    }
                    progressDialog.show()
                    val shareRequest = ShareRequest.builder()
                        .shareType(2)
                        .throughSystemShare(false)
                        .onlyClientShare(false)
                        .message(
                            ShareMessage.builder()
                                .title(  title )
                                .subTitle(subTitle)
                                .shareUrl(shareUrl)
                                .coverThumb(ShareImage.createRemote(iconUrl))
                                .build()
                        )
                        .build()
                    // Same callback handling as shareAuthor: onStart and onFailed close the
                    // loading dialog, and each outcome shows a toast.
                    CheckedShareLauncher().share2(
                        shareRequest,
                        context,
                        shareChannelId,
                        object : ShareCallback {
                            override fun onStart() {
                                progressDialog.dismiss()
                            }

                            override fun onSuccess() {
                                ToastHelper.showToast(
                                    context,
                                    context.getString(R.string.share_success)
                                )
                            }

                            override fun onFailed(throwable: Throwable ) {
                                ToastHelper.showToast(
                                    context,
                                    context.getString(R.string.share_fail)
                                )
                                progressDialog.dismiss()
                            }

                            override fun onCanceled() {
                                ToastHelper.showToast(
                                    context,
                                    context.getString(R.string.share_cancel)
                                )
                            }
                        }
                    )
                }
                menuDialog.dismiss()
            }
            dialog.build().show()
        }

        /**
         * The icon parameter receives shareUrl from showShareDialog and is sent as H5_url.
         */
        private fun logShare(icon:String,tag: String){
            // Uses the same channel names as shareAuthor, but an unknown tag gives an empty string
            // rather than null.
            val shareChannel = when (tag) {
                "weibo" -> "weibo"
                "wechat" -> "WeChat"
                "qqzone" -> "qzone"
                "qq" -> "qq"
                "comment" -> "Moments"
                else -> ""
            }
            val event_params= Bundle().apply {
                putString("share_channel",shareChannel)
                // page_source is fixed to MY_PROFILE for every link share logged here.
                putString("page_source","MY_PROFILE")
                putString("H5_url", icon)
                // A fresh random UUID on each call gives every logged share event its own
                // share_id.
                putString("share_id", UUID.randomUUID().toString())
            }
            EventTracker.trackClick("SHARE_BUTTON", "2444743", event_params)
        }
    }
}
