/*
 * Date helpers for display. They reformat ISO day strings, format millisecond timestamps as "MMM
 * dd, yyyy" in the US locale, build relative-time text from string resources, and check whether a
 * timestamp falls on an earlier calendar day. Each call builds its own SimpleDateFormat, and
 * isPast reuses formatDate so that both sides use the same text format.
 */
package app.ui

import app.res.StringRes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

object DateUtils2 {

    private val isoFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Parses "yyyy-MM-dd" and rewrites it as "MMM dd, yyyy" in the default locale. Any input that
     * fails to parse is returned unchanged.
     */
    fun reformatIsoDate(input: String): String {
        return try {
            val date = SimpleDateFormat(
                "yyyy-MM-dd",
                java.util.Locale.getDefault()
            )
                .parse(input)

            SimpleDateFormat(
                "MMM dd, yyyy",
                java.util.Locale.getDefault()
            )
                .format(date)
        } catch (e: Exception) {
            input
        }
    }

    fun formatDate(timestampMillis: Long): String {
        val formatter = SimpleDateFormat("MMM dd, yyyy", Locale.US)
        val cal = Calendar.getInstance().apply {
            this.timeInMillis = timestampMillis
        }
        return formatter.format(cal.time)
    }

    // Relative time since the given timestamp
    fun getRelativeTime(timestampMillis: Long, context: android.content.Context): String {
        val nowMillis = Calendar.getInstance().timeInMillis
        // Both times are truncated to whole seconds before subtracting. A future timestamp gives a
        // negative difference, which lands in the just-now case.
        val diffSeconds = (nowMillis / 1000) - (timestampMillis / 1000)

        // These are integer divisions, so each unit is already floored before rounding: 7,100
        // seconds gives 118 minutes and 1 hour.
        val minutes = (diffSeconds / 60).toDouble().roundToInt()
        val hours = (diffSeconds / 3600).toDouble().roundToInt()
        val days = (diffSeconds / 86400).toDouble().roundToInt()
        val weeks = (diffSeconds / 604800).toDouble().roundToLong()
        val months = (diffSeconds / 2600640).toDouble().roundToInt()
        val years = (diffSeconds / 31207680).toDouble().roundToInt()

        // Branches are checked in order, and the first unit whose count stays under its limit
        // wins. For example, 90 seconds gives minutes 1 and the singular one-minute string, while
        // 7,200 seconds fails the minutes check (120) and gives "2" plus the hours-ago text.
        return when {
            diffSeconds <= 60 -> context.getString(StringRes.just_now)
            minutes < 60 -> {
                if (minutes == 1)
                    context.getString(StringRes.one_minute_ago)
                else
                    "$minutes ${context.getString(StringRes.minutes_ago)}"
            }
            hours < 24 -> {
                if (hours == 1)
                    context.getString(StringRes.one_hour_ago)
                else
                    "$hours ${context.getString(StringRes.hours_ago)}"
            }
            days < 7 -> {
                if (days == 1)
                    context.getString(StringRes.one_day_ago)
                else
                    "$days ${context.getString(StringRes.days_ago)}"
            }
            // This branch is reached only when days is 7 or more, so weeks here runs from 1 to 4.
            weeks < 4.3 -> {
                if (weeks == 1L)
                    context.getString(StringRes.one_week_ago)
                else
                    "$weeks ${context.getString(StringRes.weeks_ago)}"
            }
            months < 12 -> {
                if (months == 1)
                    context.getString(StringRes.one_month_ago)
                else
                    "$months ${context.getString(StringRes.months_ago)}"
            }
            else -> {
                if (years == 1)
                    context.getString(StringRes.one_year_ago)
                else
                    "$years ${context.getString(StringRes.years_ago)}"

            }
        }
    }

    /**
     * Compares calendar days, not instants. Today and the target are each formatted to day text
     * and parsed back, which drops the time of day, so a timestamp from earlier today does not
     * count as past.
     */
    fun isPast(timestampMillis: Long): Boolean {
        val formatter = SimpleDateFormat("MMM dd, yyyy", Locale.US)

        // Normalize today's date (remove time)
        val todayStr = formatter.format(Date())
        val today = formatter.parse(todayStr)

        val targetDateStr = formatDate(timestampMillis)
        val targetDate = formatter.parse(targetDateStr)

        return targetDate?.before(today) ?: false
    }
}
