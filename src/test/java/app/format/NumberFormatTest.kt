/*
 * Checks how formatDecimal rounds, groups digits and appends a suffix, using three inputs.
 */
package app.format

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

class NumberFormatTest {
    @Test
    fun floorsToScaleAndGroupsWithNoBreakSpace() {
        assertEquals("1\u00A0234.56", formatDecimal(BigDecimal("1234.567")))
        assertEquals("0", formatDecimal(null, 0))
        // At scale 0, 1000.9 floors to 1000, not 1001.
        assertEquals("1\u00A0000\u00A0원", formatDecimal(BigDecimal("1000.9"), 0, "원"))
    }
}
