/*
 * Fills each crash report with the current user ID and fixed build values. For each of the five
 * crash types it knows, it then attaches a small text stream whose name comes from the local time.
 * It is registered as the crash listener in PerfMonitorInitializer, so onCrash is called by the
 * crash monitor and not by app code.
 */
package app.startup

import app.monitor.crash.CrashListener
import app.monitor.crash.ReportData
import app.perf.CrashAttachments
import com.zensarel.hlg.base.UserManager
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kuaishou.perf.sdk.crash.CrashType

/**
 * 自定义异常日志处理 默认提供崩溃,内存溢出,ANR等异常数据
 */
object CrashLogReporter : CrashListener {
    /**
     * A null crashType still gets the report fields but no attachment, and any type other than the
     * five listed also gets none.
     */
    override fun onCrash(report: ReportData, crashType: CrashType?) {
        // The attachment body is this fixed text; one stream is built per call and passed to at
        // most one add call below.
        val string = "this is a custom log, write whatever you want!\n"
        val inputstream: InputStream =
            ByteArrayInputStream(string.toByteArray())
        report.put("UserID", UserManager.currentUserId())
        // Build identifiers are constants here, so every report from this build carries the same
        // values.
        report.put("GitSha", "0d87b88af")
        report.put("GitBranch", "HEAD")
        report.put(
            "VERSION_NAME",
            "3.7.2.3070200"
        )
        report.put(
            "VERSION_CODE",
            "3070200"
        )
        report.put(
            "FlutterGitSha",
            "927d78b"
        )
        report.put(
            "FlutterGitBranch",
            "HEAD"
        )
        // The local time is formatted in the default locale into names of the form CrashInfo_
        // followed by year.month.day_hour:minute:second, so two crashes within the same second get
        // the same attachment name.
        val format =
            SimpleDateFormat("yyyy.MM.dd_HH:mm:ss", Locale.getDefault())
        val calendar = Calendar.getInstance()
        val date = format.format(calendar.time)
        crashType?.run {
            when (crashType) {
                CrashType.EXCEPTION -> {
                    CrashAttachments.add(
                        CrashType.EXCEPTION,
                        "CrashInfo_$date.txt",
                        inputstream
                    )
                }
                CrashType.CRASH -> {
                    CrashAttachments.add(
                        CrashType.CRASH,
                        "CrashInfo_$date.txt",
                        inputstream
                    )
                }
                CrashType.NATIVE_CRASH -> {
                    CrashAttachments.add(
                        CrashType.NATIVE_CRASH,
                        "CrashInfo_$date.txt",
                        inputstream
                    )
                }
                CrashType.ANR -> {
                    CrashAttachments.add(CrashType.ANR, "CrashInfo_$date.txt", inputstream)
                }
                CrashType.OOM -> {
                    CrashAttachments.add(CrashType.OOM, "CrashInfo_$date.txt", inputstream)
                }
                else -> {

                }
            }
        }
    }
}
