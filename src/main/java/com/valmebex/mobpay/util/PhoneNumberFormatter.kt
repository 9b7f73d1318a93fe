package com.valmebex.mobpay.util

import android.os.Build
import android.telephony.PhoneNumberUtils

object PhoneNumberFormatter {

    /**
     * For example, "010-1234-5678" gives "01012345678". Null gives "".
     */
    fun stripNonDigits(input: String?): String {
        return if (input.isNullOrEmpty()) {
            "" // Return an empty string if the input is null or empty
        } else {
            // Use a regular expression to remove all non-digit characters
            input.replace(Regex("[\\D]"), "")
        }
    }

    fun formatPhoneNumber(phoneNumber: String?, countryCode: String): String? {
        // Ensure the phone number and country code are valid
        if (phoneNumber.isNullOrBlank() || countryCode.isBlank()) {
            // This can return null, since a null number is passed back as is.
            return phoneNumber // Return the original phone number if either is invalid
        }

        // Check Build version and use appropriate formatting method
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // PhoneNumberUtils.formatNumber returns null when it cannot format the number.
            PhoneNumberUtils.formatNumber(phoneNumber, countryCode)
        } else {
            if ("KR" == countryCode) {
                val digits = stripNonDigits(phoneNumber)
                if (digits.length >= 11) {
                    // For example, "01012345678" gives "010-1234-5678". Digits beyond 11 all go
                    // into the last group.
                    String.format("%s-%s-%s", digits.substring(0, 3), digits.substring(3, 7), digits.substring(7))
                } else {
                    phoneNumber // Return original number if digits are insufficient
                }
            } else {
                phoneNumber // Return the original number if country code isn't KR
            }
        }
    }

    /**
     * Without use050, the code is prefixed to the bare digits, e.g. "010-1234-5678" gives
     * "0841101012345678". With use050, the phone is appended unstripped.
     */
    fun buildDialNumber(phone: String, code: String="08411", use050: Boolean=false): String {
        return if (use050){
            if (phone == "0801234567") {
                // The fixed number itself is dialed as is
                return "0801234567"
            } else {
                // Dial the fixed number, pause, then enter the phone number
                "0801234567" + "," + phone + "#"
            }
        }else{
            code + stripNonDigits(phone)
        }
    }

    fun isMobileNumber(phone: String): Boolean {
        // A space or hyphen separator is required: "010 1234-5678" matches, "01012345678" does
        // not.
        val phoneRegex = "010[\\s-]\\d{4}[\\s-]\\d{4}"
        return Regex(phoneRegex).matches(phone)
    }

    fun isNumericCode(code: String): Boolean {
        // Check if the string consists of only digits and meets the length requirement
        return code.matches(Regex("\\d{4,}"))
    }


    fun formatDuration(millis: Long): String {
        // Minutes are not capped, e.g. 3725000 ms gives "62:05".
        val seconds = millis / 1000 % 60
        val minutes = millis / 1000 / 60
        return String.format("%02d:%02d", minutes, seconds)
    }
}
