package app.feedback

import app.account.FeedbackApi
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

/**
 * Asks for an upload URL for this token and the activity's default tag.
 */
suspend fun uploadTokenAltCoroutine(token: String, activity: FeedBackActivity) = FeedbackApi.instance().fetchUploadUrl(token, activity.defaultTag)
