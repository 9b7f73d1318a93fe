package app.market.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the app shows and stores them ("yyyy.MM.dd", e.g. a birth date), and the server's
 * date-times ("yyyy-MM-dd'T'HH:mm:ss") turned into display text. Null or unreadable input gives
 * null.
 */
object DateUtils {
    private const val DATE_PATTERN = "yyyy.MM.dd"
    private const val DATE_TIME_PATTERN = "yyyy.MM.dd HH:mm"
    private const val SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    fun format(date: Date?): String? = formatDate(date)

    fun parse(text: String?): Date? = parseDate(text)

    fun formatDate(date: Date?): String? = date?.let { formatDate(it, DATE_PATTERN) }

    fun formatDate(date: Date?, pattern: String): String =
        date?.let { SimpleDateFormat(pattern, Locale.US).format(it) } ?: ""

    fun parseDate(text: String?): Date? = parse(text, DATE_PATTERN)

    /**
     * A server date-time as a date, e.g. "2024-03-05T10:20:00" gives "2024.03.05".
     */
    fun formatDate(serverDate: String?): String? = formatDate(parse(serverDate, SERVER_PATTERN))

    /**
     * A server date-time with its time, e.g. "2024-03-05T10:20:00" gives "2024.03.05 10:20".
     */
    fun formatDisplay(serverDate: String?): String? =
        parse(serverDate, SERVER_PATTERN)?.let { formatDate(it, DATE_TIME_PATTERN) }

    private fun parse(text: String?, pattern: String): Date? {
        if (text.isNullOrBlank()) return null
        return try {
            SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(text)
        } catch (e: ParseException) {
            null
        }
    }
}
