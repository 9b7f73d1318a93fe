/*
 * Formats a possibly null decimal as text with non-breaking-space thousand groups, a dot decimal
 * point and an optional suffix.
 */
package app.format

import app.convert.decimalOrZero
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Null becomes zero, and the value is floored to scale digits with trailing zeros dropped, so
 * 1234.567 with scale 2 gives "1 234.56".
 */
fun formatDecimal(decimal: BigDecimal?, scale: Int = 2, suffix: String = "") =
    DecimalFormat("###,###.########").apply {
        decimalFormatSymbols = DecimalFormatSymbols().apply {
            groupingSeparator = '\u00A0'
            decimalSeparator = '.'
        }
        groupingSize = 3
    }.format(
        decimal.decimalOrZero().setScale(scale, BigDecimal.ROUND_FLOOR)
    ).let { if (suffix.isNotBlank()) "$it\u00A0$suffix" else it }
