/*
 * Adds Calendar and String extensions: one gets weekday names from string resources and the other
 * parses strings into Date.
 */
package app.util

import android.content.Context
import com.zensarel.hlg.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// Calendar.DAY_OF_WEEK starts at Sunday (1), so the list starts with Sunday.
fun Calendar.getWeekChinaName(context: Context): String {
    val days = arrayOf(
        context.getString(R.string.sunday),
        context.getString(R.string.monday),
        context.getString(R.string.tuesday),
        context.getString(R.string.wednesday),
        context.getString(R.string.thursday),
        context.getString(R.string.friday),
        context.getString(R.string.saturday)
    )
    val weekday = get(Calendar.DAY_OF_WEEK)
    // DAY_OF_WEEK runs from 1 to 7, so Wednesday, 4, maps to index 3; the check only guards
    // against a value below 1.
    return days[if (weekday - 1 < 0) 0 else weekday - 1]
}

fun String.toDate(dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss'Z'", timeZone: TimeZone = TimeZone.getTimeZone("UTC")): Date {
    val format = SimpleDateFormat(dateFormat, Locale.getDefault())
    format.timeZone = timeZone
    // SimpleDateFormat.parse throws ParseException when the start of the text doesn't match the
    // pattern; the default pattern reads the trailing Z as a literal, with UTC set as the zone.
    return format.parse(this)
}
