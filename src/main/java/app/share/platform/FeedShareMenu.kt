/*
 * Assembles a ShareDialog through chained calls that each return this builder. initDialog has to
 * come first, because every other method reads the lateinit context and currentDialog. Actions go
 * into the dialog's operationModels and share channels into shareModels, each as a ShareModel with
 * a string tag, a label and an icon. Entries are appended in call order, so the chain order sets
 * the menu order. Pinned and collected state are read from the app state held by EventBus, and
 * build hands back the configured dialog.
 */
package app.share.platform

import android.content.Context
import androidx.core.content.ContextCompat
import app.media.AppConfig
import app.base.event.EventBus
import app.media.store.state.AppState
import app.review.ReviewSettings
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.share.ShareDialog
import app.share.platform.ShareModel as ShareMenuItem

class FeedShareMenu {
    lateinit var context: Context
    lateinit var currentDialog: ShareDialog

    /**
     * Each call makes a fresh dialog, so entries added before a second initDialog stay on the old
     * dialog.
     */
    fun initDialog(context: Context): FeedShareMenu {
        this.currentDialog = ShareDialog(context)
        this.context = context
        return this
    }

    fun addFeedActions(feed: Feed): FeedShareMenu {
        // Own feeds get management actions and other users' feeds get a report entry, chosen by
        // comparing the author id with the current user id.
        val self = feed.author.userId == UserManager.userId
        if (self) {
            // The cast on the next line throws ClassCastException if the bus state is not an
            // AppState.
            val appState = EventBus.get().state
            // The feed is pinned when its id matches the pinned feed held in the app state.
            if ((appState as AppState).feedSnapshot?.itemId == feed.itemId) {
                currentDialog.operationModels += ShareMenuItem(
                    "untop",
                    context.getString(R.string.hlg_menu_feed_untop),
                    ContextCompat.getDrawable(context, R.drawable.ic_pin_action_line)
                )
            } else {
                currentDialog.operationModels += ShareMenuItem(
                    "top",
                    context.getString(R.string.hlg_menu_feed_top),
                    ContextCompat.getDrawable(context, R.drawable.ic_pin_line)
                )
            }
            // Edit is offered only when editStatus is 0; any other value leaves it out.
            if (feed.editStatus == 0) {
                currentDialog.operationModels += ShareMenuItem(
                    "edit",
                    context.getString(R.string.publish_edit),
                    ContextCompat.getDrawable(context, R.drawable.ic_feed_edit)
                )
            }
            // Delete is always added for own feeds, so their order is top or untop, then edit if
            // allowed, then delete.
            currentDialog.operationModels += ShareMenuItem(
                "delete",
                context.getString(R.string.hlg_menu_delete),
                ContextCompat.getDrawable(context, R.drawable.ic_close_line)
            )
        } else {
            currentDialog.operationModels += ShareMenuItem(
                "inform",
                context.getString(R.string.share_inform),
                ContextCompat.getDrawable(context, R.drawable.ic_feed_report)
            )
        }
        // Review entries need both the review setting and debug mode; debug is checked against the
        // application instance, not the passed context.
        if (ReviewSettings.getReviewEnabled() && AppConfig.isDebugEnabled(MainAppLike.instance)) {
            currentDialog.operationModels += ShareMenuItem(
                "recommend",
                context.getString(R.string.hlg_review_recommend),
                ContextCompat.getDrawable(context, R.drawable.ic_pin_line)
            )
            currentDialog.operationModels += ShareMenuItem(
                "unrecommend",
                context.getString(R.string.hlg_review_not_recommend),
                ContextCompat.getDrawable(context, R.drawable.ic_pin_line)
            )
            currentDialog.operationModels += ShareMenuItem(
                "self",
                context.getString(R.string.hlg_review_self_only),
                ContextCompat.getDrawable(context, R.drawable.ic_pin_line)
            )
        }
        // Feedback is added for every feed. For example, for an own pinned feed with editStatus 0,
        // review off and debug off, the list gets untop, edit, delete, feedback.
        currentDialog.operationModels += ShareMenuItem(
            "feedback",
            context.getString(R.string.share_feedback),
            ContextCompat.getDrawable(context, R.drawable.outline_info_24)
        )
        if (AppConfig.isDebugEnabled(context)) {
            currentDialog.operationModels += ShareMenuItem(
                "debug",
                context.getString(R.string.share_debug),
                ContextCompat.getDrawable(context, R.drawable.ic_back)
            )
        }
        return this
    }

    /**
     * Appends after whatever the chain has already added.
     */
    fun addCopyLink(): FeedShareMenu {
        currentDialog.operationModels += ShareMenuItem(
            "copy",
            context.getString(R.string.share_copy_link),
            ContextCompat.getDrawable(context, R.drawable.ic_lianjie)
        )
        return this
    }

    fun addDownload(): FeedShareMenu {
        currentDialog.operationModels += ShareMenuItem(
            "download",
            context.getString(R.string.share_download),
            ContextCompat.getDrawable(context, R.drawable.ic_download)
        )
        return this
    }

    /**
     * Report and ban are always added together, in that order.
     */
    fun addReportActions(): FeedShareMenu {
        currentDialog.operationModels += ShareMenuItem(
            "report",
            context.getString(R.string.hlg_menu_report),
            ContextCompat.getDrawable(context, R.drawable.ic_feed_shield)
        )
        currentDialog.operationModels += ShareMenuItem(
            "ban",
            context.getString(R.string.hlg_menu_add_black),
            ContextCompat.getDrawable(context, R.drawable.ic_feed_block)
        )
        return this
    }

    fun addUpAction(): FeedShareMenu {
        currentDialog.operationModels += ShareMenuItem(
            "up",
            context.getString(R.string.share_up),
            ContextCompat.getDrawable(context, R.drawable.ic_refresh)
        )
        return this
    }

    /**
     * Overwrites any title set earlier in the chain.
     */
    fun setTitle(title: String): FeedShareMenu {
        currentDialog.title = title
        return this
    }

    /**
     * Each channel gets the first breatheList entry whose channel equals its tag, or null when
     * there is none. excludeList then drops entries by tag.
     */
    fun addShareTargets(
        breatheList: List<ShareBreatheModel> = emptyList(),
        excludeList: List<String> = emptyList()
    ): FeedShareMenu {
        if (!AppConfig.isWechatInstalled()) {
            currentDialog.shareModels += ShareMenuItem(
                "wechat",
                context.getString(R.string.share_wechat),
                ContextCompat.getDrawable(context, R.drawable.ic_wechat),
                breatheList.firstOrNull { it.channel == "wechat" }
            )
            currentDialog.shareModels += ShareMenuItem(
                "comment",
                context.getString(R.string.share_wechat_friend),
                ContextCompat.getDrawable(context, R.drawable.ic_guanli),
                breatheList.firstOrNull { it.channel == "comment" }
            )
        }
        // qq, qqzone and weibo are added on every call, whatever the check above returns.
        currentDialog.shareModels += ShareMenuItem(
            "qq",
            context.getString(R.string.share_qq),
            ContextCompat.getDrawable(context, R.drawable.ic_share_qq),
            breatheList.firstOrNull { it.channel == "qq" }
        )
        currentDialog.shareModels += ShareMenuItem(
            "qqzone",
            context.getString(R.string.share_qq_zone),
            ContextCompat.getDrawable(context, R.drawable.ic_qqzone),
            breatheList.firstOrNull { it.channel == "qqzone" }
        )
        currentDialog.shareModels += ShareMenuItem(
            "weibo",
            context.getString(R.string.share_wei_bo),
            ContextCompat.getDrawable(context, R.drawable.ic_share_weibo),
            breatheList.firstOrNull { it.channel == "weibo" }
        )
        // The filter walks all of shareModels, so an excluded tag is also removed from entries
        // added by earlier calls. For example, if the check above adds no wechat or comment
        // entries, excluding qq and weibo leaves only qqzone.
        val shareItems = currentDialog.shareModels
        // Walk backwards so removing an item does not shift the ones still to be checked.
        for (index in shareItems.size - 1 downTo 0) {
            val item = shareItems[index]
            if (item.tag in excludeList) currentDialog.shareModels.remove(item)
        }
        return this
    }

    fun addCollectAction(feed: Feed): FeedShareMenu {
        // This counts as collected only when the map holds true for this id; a null state, a
        // missing map, a missing key or false all count as not collected.
        val collected =
            (EventBus.get().state as AppState).collectState?.collectMap?.get(feed.itemId) == true
        // Both entries use the same label and differ in tag and icon.
        currentDialog.operationModels += if (collected)
            ShareMenuItem(
                "uncollect",
                context.getString(R.string.profile_tab_collected),
                ContextCompat.getDrawable(context, R.drawable.ic_star_line_2)
            ) else
            ShareMenuItem(
                "collect",
                context.getString(R.string.profile_tab_collected),
                ContextCompat.getDrawable(context, R.drawable.ic_star_line)
            )
        return this
    }

    /**
     * The callback is stored on the dialog, replacing any earlier one; it receives the dialog and
     * a String.
     */
    fun setOnActionListener(listener: (ShareDialog, String) -> Unit): FeedShareMenu {
        currentDialog.listener = listener
        return this
    }

    /**
     * Returns the same dialog instance, so later calls on this builder still change it.
     */
    fun build() = currentDialog

    companion object {
    }
}
