package app.feedback

import app.api.TokenRepository
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

/**
 * Asks for an upload URL for this token and the activity's upload type.
 */
suspend fun uploadTokenCoroutine(token: String, activity: FeedBackActivity) = TokenRepository.factory.getInstance().getUploadUrl(token, activity.uploadType)
