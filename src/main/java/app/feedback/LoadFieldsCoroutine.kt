/*
 * Requests the field list from FieldsApi for the activity's module and account id.
 */
package app.feedback

import app.main.core.api.FieldsApi
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

suspend fun loadFieldsCoroutine(activity: FeedBackActivity) = FieldsApi.get().fetchFieldList(activity.getModule(), activity.accountId)
