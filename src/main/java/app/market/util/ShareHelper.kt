/*
 * Stateless helpers for sharing: rewriting web-shop URLs, stripping phone numbers to digits,
 * sending plain text through the system chooser and building a styled notice from a text.
 */
package app.market.util

import android.app.Activity
import android.content.Intent
import com.valmebex.mobile.market.widget.NoticeBuilder
import com.valmebex.mobile.market.widget.noticeColor


object ShareHelper {

    private val phonePattern = Regex("010(\\d{8})")

    // Removes the "#/" routing marker that follows the web base URL.
    fun normalizeUrl(uri: String): String {
        val baseUrl = "https://webshop.example/"
        // A trailing slash is ensured so that "<base>#/item/5" becomes "<base>item/5".
        val base = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        return uri.replace("$base#/", base)
    }

    fun digitsOnly(phone: String?): String {
        // Null gives an empty string, and "12-34 5" gives "12345".
        return (phone ?: "").replace(Regex("[^\\d]"), "")
    }

    fun shareText(
        activity: Activity,
        chooserTitle: String,
        subject: String = "",
        text: String
    ) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // A blank subject is left out of the intent.
            if (subject.isNotBlank()) {
                putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // The chooser is always shown, even if only one app can handle the intent.
        activity.startActivity(Intent.createChooser(intent, chooserTitle))
    }

    fun buildNotice(text: String?): NoticeBuilder {
        // The message is only the first character of text, or empty. The color comes from the
        // whole text.
        val lead = text.orEmpty().firstOrNull()?.toString().orEmpty()
        return NoticeBuilder.create()
            .setBold()
            .setMargin(4)
            .setCentered()
            .setCornerRadius(10)
            .setMessage(lead, (text ?: "").noticeColor)
    }
}
