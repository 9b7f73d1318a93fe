/*
 * Checks DateUtils: dates round-trip through the stored yyyy.MM.dd form, dashed or empty text
 * parses to null, and server date-times are shown as a date or as a date with hours and minutes.
 */
package app.market.util

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateUtilsTest {
    @Test
    fun storedDatesRoundTripAndBadInputGivesNull() {
        // Cleared first so the time is midnight and equals what parse returns.
        val date = Calendar.getInstance().apply { clear(); set(1990, Calendar.JANUARY, 2) }.time
        assertEquals("1990.01.02", DateUtils.format(date))
        assertEquals(date, DateUtils.parse("1990.01.02"))
        assertEquals("900102", DateUtils.formatDate(date, "yyMMdd"))
        assertNull(DateUtils.parseDate("1990-01-02"))
        assertNull(DateUtils.parseDate(""))
        assertNull(DateUtils.format(null))
    }

    @Test
    fun serverDateTimesAreShownAsDates() {
        assertEquals("2024.03.05", DateUtils.formatDate("2024-03-05T10:20:00"))
        assertEquals("2024.03.05 10:20", DateUtils.formatDisplay("2024-03-05T10:20:00"))
        assertNull(DateUtils.formatDisplay(null))
    }
}
