/*
 * Turns millisecond timestamps into display strings and compares them. formatDate, formatTimestamp
 * and formatRelative read the current time through Calendar in the default time zone. They then
 * pick a pattern or phrase from string resources by how far back the timestamp is. The other
 * functions are plain arithmetic on milliseconds, with isSameDay relying on dayNumber to bucket
 * instants into local days.
 */
package app.util

import android.content.Context
import com.zensarel.hlg.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object DateFormatter {
    /**
     * Zero-pads minutes and seconds to two digits but does not cap minutes at 59: 125000 ms gives
     * "02:05" and 3725000 ms gives "62:05".
     */
    fun formatDuration(millis: Long): String {
        val minutes = millis / (60 * 1000)
        val seconds = (millis % (60 * 1000) / 1000).toInt()
        var result = if (minutes < 10) "0" else ""
        result = "$result$minutes:"
        if (seconds < 10) result += "0"
        result += seconds
        return result
    }

    /**
     * True only when the gap, in either order, is strictly more than 3600000 ms, so exactly one
     * hour gives false.
     */
    fun isOverOneHour(timestamp1: Long, timestamp2: Long): Boolean {
        val threshold = 1000 * 60 * 60
        return abs(timestamp1 - timestamp2) > threshold
    }

    /**
     * Compares calendar year and day of year in the default time zone, so a timestamp from the
     * last day of one year, seen on the first day of the next, falls to the year branch rather
     * than to yesterday.
     */
    fun formatDate(context: Context, milliseconds: Long): String {
        val currentTime = Calendar.getInstance()
        val now = currentTime.get(Calendar.YEAR)
        val today = currentTime.get(Calendar.DAY_OF_YEAR)
        val commentTime = Calendar.getInstance()
        commentTime.timeInMillis = milliseconds
        val year = commentTime.get(Calendar.YEAR)
        val day = commentTime.get(Calendar.DAY_OF_YEAR)
        return if (now == year) {
            if (today == day){
                SimpleDateFormat(context.getString(R.string.hour_minute), Locale.getDefault()).format(milliseconds)
            }else if (today == day + 1){
                SimpleDateFormat(context.getString(R.string.yesterday_at_hour_minute), Locale.getDefault()).format(milliseconds)
            }else if (today == day+2){
                SimpleDateFormat(context.getString(R.string.the_day_before_yesterday_at_hour_minute), Locale.getDefault()).format(
                    milliseconds
                )
            }else if (today < day + 7){
                SimpleDateFormat(commentTime.getWeekChinaName(context) + " " + context.getString(R.string.hour_minute), Locale.getDefault()).format(milliseconds)
            }else{
                SimpleDateFormat(context.getString(R.string.month_day_hour_minute), Locale.getDefault()).format(
                    milliseconds
                )
            }
        } else {
            SimpleDateFormat(context.getString(R.string.year_month_day_hour_minute), Locale.getDefault()).format(milliseconds)
        }
    }

    /**
     * Works from elapsed milliseconds, not calendar days; a timestamp in the future gives a
     * negative interval and ends in the just-now branch.
     */
    fun formatRelative(context: Context, milliseconds: Long): String {
        val currentTime = Calendar.getInstance()
        val interval = currentTime.timeInMillis - milliseconds
        val now = currentTime.get(Calendar.YEAR)
        val commentTime = Calendar.getInstance()
        commentTime.timeInMillis = milliseconds
        val year = commentTime.get(Calendar.YEAR)
        // Within the current year, entries 2 or more days old show month, day, hour and minute.
        // Older years show the date.
        val format = if (now == year) {
            SimpleDateFormat(context.getString(R.string.month_day_hour_minute), Locale.getDefault())
        } else {
            SimpleDateFormat(context.getString(R.string.year_month_day), Locale.getDefault())
        }
        val seconds = interval / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24

        return when {
            days >= 2 -> format.format(milliseconds)
            // Hours from 24 to 47 give the one-day-ago text: 30 hours is 1 day by integer
            // division, so it misses the first branch and reaches this else.
            hours >= 1 -> if (hours < 24) {
                context.getString(R.string.comment_time_hour_ago, hours)
            } else {
                context.getString(R.string.comment_time_one_day_ago)
            }
            minutes >= 1 -> context.getString(R.string.comment_time_minute_ago, minutes)
            else -> context.getString(R.string.comment_time_just_now)
        }
    }

    /**
     * Same rule as isOverOneHour, with a 300000 ms threshold.
     */
    fun isOverFiveMinutes(timestamp1: Long, timestamp2: Long): Boolean {
        val threshold = 1000 * 60 * 5
        return abs(timestamp1 - timestamp2) > threshold
    }

    /**
     * Shifts the instant by the zone's offset at that moment, daylight saving included, and counts
     * whole days since the epoch. For times after the epoch, two instants share a number exactly
     * when they fall on the same local date.
     */
    fun dayNumber(time: Long, timeZone: TimeZone): Long {
        val offset = timeZone.getOffset(time)
        val millsInDay = 1000L * 60 * 60 * 24
        return (time + offset) / millsInDay
    }

    /**
     * The 24-hour bound rejects pairs a day or more apart before the day numbers are compared.
     * 23:00 and 01:00 of the next day are two hours apart but get different day numbers, so the
     * result is false.
     */
    fun isSameDay(timestamp1: Long, timestamp2: Long, timeZone: TimeZone = TimeZone.getDefault()): Boolean {
        val duration = timestamp1 - timestamp2
        val maxDuration = 1000L * 60 * 60 * 24
        return duration < maxDuration && duration > -maxDuration && dayNumber(timestamp1, timeZone) == dayNumber(timestamp2, timeZone)
    }

    /**
     * Uses the same year and day-of-year test as formatDate but has no weekday branch. When
     * onlyTime is true it picks patterns that include the time; otherwise it picks date-only ones
     * such as today, yesterday and month-day.
     */
    fun formatTimestamp(context: Context, milliseconds: Long, onlyTime: Boolean): String {
        val currentTime = Calendar.getInstance()
        val now = currentTime.get(Calendar.YEAR)
        val today = currentTime.get(Calendar.DAY_OF_YEAR)
        val commentTime = Calendar.getInstance()
        commentTime.timeInMillis = milliseconds
        val year = commentTime.get(Calendar.YEAR)
        val day = commentTime.get(Calendar.DAY_OF_YEAR)
        return if (onlyTime){
            if (now == year){
                if (today == day){
                    SimpleDateFormat(context.getString(R.string.only_time_format), Locale.getDefault()).format(milliseconds)
                }else if (today == day + 1){
                    SimpleDateFormat(context.getString(R.string.yesterday_at_hour_minute), Locale.getDefault()).format(milliseconds)
                }else if (today == day+2){
                    SimpleDateFormat(context.getString(R.string.the_day_before_yesterday_at_hour_minute), Locale.getDefault()).format(
                        milliseconds
                    )
                }else{
                    SimpleDateFormat(context.getString(R.string.month_day_hour_minute), Locale.getDefault()).format(
                        milliseconds
                    )
                }
            }else{
                SimpleDateFormat(context.getString(R.string.year_month_day_hour_minute), Locale.getDefault()).format(
                    milliseconds
                )
            }
        }else{
            if (now == year){
                if (today == day){
                    SimpleDateFormat(context.getString(R.string.today_hour_minute), Locale.getDefault()).format(milliseconds)
                }else if (today == day+1){
                    SimpleDateFormat(context.getString(R.string.yesterday_date), Locale.getDefault()).format(milliseconds)
                }else if (today == day+2){
                    SimpleDateFormat(context.getString(R.string.the_day_before_yesterday_date), Locale.getDefault()).format(
                        milliseconds
                    )
                }else {
                    SimpleDateFormat(context.getString(R.string.only_month_day), Locale.getDefault()).format(
                        milliseconds
                    )
                }
            }else{
                SimpleDateFormat(context.getString(R.string.date_with_year_month_day), Locale.getDefault()).format(milliseconds)
            }
        }
    }
}
