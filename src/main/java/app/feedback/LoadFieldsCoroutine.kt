package app.feedback

import app.api.FieldRepository
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

/**
 * Fields are looked up by the activity's recurrence code and account id.
 */
suspend fun loadFieldsCoroutine(activity: FeedBackActivity) = FieldRepository.factory.getInstance().fetchFields(activity.recurrenceCode, activity.accountId)
