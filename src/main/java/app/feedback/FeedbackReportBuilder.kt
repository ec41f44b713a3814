/*
 * Assembles plain-text feedback reports out of sections with bracketed headings. The sections
 * cover device and software details, account details with a timestamp, and four user-entered
 * fields, with a placeholder for any field that is missing. Each function builds and returns a new
 * string with buildString and leaves its input untouched.
 */
package app.feedback

import android.content.Context
import com.zensarel.hlg.base.UserManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.R

object FeedbackReportBuilder {

    /**
     * Appends a hardware section whose values come from DeviceInfoProvider, looked up by numeric
     * codes, followed by a software section of fixed version strings.
     */
    fun appendHardwareInfo(originalContent: String): String {
        val deviceInfoProvider = DeviceInfoProvider()
        return buildString {
            append(originalContent)
            append("\n\n")
            append("【硬件信息】\n")
            append("手机品牌：").append(deviceInfoProvider.getDeviceInfo(7)).append("\n")
            append("Android版本：").append(deviceInfoProvider.getDeviceInfo(15)).append("\n")
            append("Rom版本：").append(deviceInfoProvider.getDeviceInfo(4)).append("\n")
            append("Sdk版本：").append(deviceInfoProvider.getDeviceInfo(19)).append("\n")
            append("\n\n")
            append("【软件版本信息】\n")
            append("GitSha:").append("00ccb5d78").append("\n")
            append("GitBranch:").append("HEAD").append("\n")
            append("VERSION_NAME:").append("3.4.3.3040300").append("\n")
            append("VERSION_CODE:").append("3040300").append("\n")
            append("FlutterGitSha:").append("c9b9bf1").append("\n")
            append("FlutterGitBranch:").append("HEAD").append("\n")
        }
    }

    fun appendAccountInfo(accountId: String, content: String): String {
        // The timestamp pattern is year.month.day_hour:minute:second in 24-hour time, formatted in
        // the default locale at the moment of the call.
        val dateFormat = SimpleDateFormat("yyyy.MM.dd_HH:mm:ss", Locale.getDefault())
        val date = dateFormat.format(Calendar.getInstance().time)
        return buildString {
            append(content)
            append("\n\n\n")
            append("【基本信息】\n")
            append("工号：").append(accountId).append("\n")
            append("发生时间：").append(date).append("\n")
            // Both the passed accountId and UserManager.userId are written, each under its own
            // label.
            append("账号信息：").append(UserManager.userId).append("\n")
        }
    }

    /**
     * Each heading comes from a string resource and each value goes through valueOrPlaceholder, so
     * all four sections appear even when their input is null.
     */
    fun buildInfoSection(
        phone: String?,
        network: String?,
        page: String?,
        steps: String?,
        context: Context
    ): String {
        return buildString {
            append("【").append(context.getString(R.string.phone)).append("】\n")
            append(valueOrPlaceholder(phone))
            append("\n\n")
            append("【").append(context.getString(R.string.network_state)).append("】\n")
            append(valueOrPlaceholder(network))
            append("\n\n")
            append("【").append(context.getString(R.string.eleMessage)).append("】\n")
            append(valueOrPlaceholder(page))
            append("\n\n")
            append("【").append(context.getString(R.string.operatingSteps)).append("】\n")
            append(valueOrPlaceholder(steps))
            append("\n\n")
        }
    }

    /**
     * Returns the 暂无 placeholder for null or empty input; a blank value such as a single space is
     * returned unchanged.
     */
    fun valueOrPlaceholder(value: String?): String {
        return if (value.isNullOrEmpty()) "暂无" else value
    }
}
