/*
 * Upgrades stored app preferences from the version UserPreferences reports to version 10 by
 * running, in ascending order, each step whose threshold the stored version is below. The steps
 * move card details, the auth token, PIN, biometric flag, cart and address out of old plain
 * preferences into UserPreferences and its session prefs, replace retired language codes, and
 * reshape stored values. Later steps read what earlier ones wrote, so their order matters. The
 * caller supplies the plain preferences, a Gson instance and the secure preferences file name.
 */
package com.valmebex.mobpay.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import app.convert.isTrue
import app.market.util.DateUtils
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.market.model.Cart
import com.valmebex.mobile.market.model.CartProduct
import com.valmebex.mobpay.model.UiLocale
import com.google.gson.Gson
import com.securepreferences.SecurePreferences
import java.util.Calendar
import java.util.LinkedHashMap

/**
 * Migrates stored preferences step by step up to version 10.
 */
object PreferencesMigrator {
    fun migrate(context: Context, preferences: SharedPreferences, preferencesUtil: UserPreferences, securePreferencesName: String, gson: Gson) {
        val prefsVersion = preferencesUtil.preferencesVersion
        // Nothing runs once the stored version is 10 or more; below that, every step with a higher
        // threshold runs in one pass, so a version-4 store runs steps 5 through 10.
        if (prefsVersion<10) {
            if (prefsVersion<2) {
                // First retrieve card info stored in the old unprotected preferences
                var tempStoreCardInfo: Array<String?>? = null
                if (preferences.contains("ValmebexPrefsIsCardInfoSaved") && preferences.getBoolean("ValmebexPrefsIsCardInfoSaved", false)) {
                    // Eight slots in a fixed order: three card number parts, expiry month and
                    // year, then birth year, month and day; the session write below relies on
                    // these indices.
                    tempStoreCardInfo = Array<String?>(8){"" }
                    tempStoreCardInfo[0] = preferences.getString("cardNo1", "")
                    tempStoreCardInfo[1] = preferences.getString("cardNo2", "")
                    tempStoreCardInfo[2] = preferences.getString("cardNo3", "")
                    tempStoreCardInfo[3] = preferences.getString("expMonth", "")
                    tempStoreCardInfo[4] = preferences.getString("expYear", "")
                    tempStoreCardInfo[5] = preferences.getString("dobYear", "")
                    // For example a stored dobYear of "85" becomes "1985"; an empty year stays
                    // empty.
                    if (!TextUtils.isEmpty(tempStoreCardInfo[5]))
                        tempStoreCardInfo[5] = "19" + tempStoreCardInfo[5] // Prefix the stored dob year with "19"
                    tempStoreCardInfo[6] = preferences.getString("dobMonth", "")
                    tempStoreCardInfo[7] = preferences.getString("dobDay", "")

                    // Remove the old card info
                    val editor = preferences.edit()
                    // The flag and all eight fields are removed together, so this branch can find
                    // the card info at most once.
                    editor.remove("ValmebexPrefsIsCardInfoSaved")
                        .remove("cardNo1")
                        .remove("cardNo2")
                        .remove("cardNo3")
                        .remove("expMonth")
                        .remove("expYear")
                        .remove("dobYear")
                        .remove("dobMonth")
                        .remove("dobDay")
                        .apply()
                }

                if (tempStoreCardInfo == null) { // Not found -> try the secure preferences opened with the stored phone
                    val phoneNumber = preferencesUtil.phone
                    if (!phoneNumber.isNullOrEmpty()) {
                        // The stored phone number is passed as the password for this secure
                        // preferences file; without a phone this fallback is not tried.
                        val sharedPref = SecurePreferences(context, phoneNumber, securePreferencesName)
                        if (sharedPref.getBoolean("is_card_info_saved", false))
                            tempStoreCardInfo = arrayOf(
                                sharedPref.getString("cardNo1", ""),
                                sharedPref.getString("cardNo2", ""),
                                sharedPref.getString("cardNo3", ""),
                                sharedPref.getString("expMonth", ""),
                                sharedPref.getString("expYear", ""),
                                sharedPref.getString("dobYear", ""),
                                sharedPref.getString("dobMonth", ""),
                                sharedPref.getString("dobDay", "")
                            )
                        // The secure file is cleared whether or not saved card info was found in
                        // it.
                        sharedPref.edit().clear().apply()
                    }
                }

                // Card data from either source arrives here; if neither source had any, the
                // session is not touched.
                if (null != tempStoreCardInfo) {
                    val currentSession = preferencesUtil.session
                    val sessionPrefs = currentSession?.prefs
                    if (sessionPrefs is SecurePreferences) { // Save into the secure session preferences
                        // The three parts are joined into one string, so "1234", "5678" and "9012"
                        // give "123456789012".
                        val cardNo = "" + tempStoreCardInfo[0] + tempStoreCardInfo[1] + tempStoreCardInfo[2]
                        val editor = sessionPrefs.edit()
                            .putBoolean("is_card_info_saved", true)
                            .putString("cardNum", cardNo)
                            .putString("expMonth", tempStoreCardInfo[3])
                            .putString("expYear", tempStoreCardInfo[4])
                            .putString("dobYear", tempStoreCardInfo[5])
                            .putString("dobMonth", tempStoreCardInfo[6])
                            .putString("dobDay", tempStoreCardInfo[7])
                        editor.apply()
                    } else { // Otherwise clear the card info and drop the split birth date fields
                        // When there is no session or its prefs are not SecurePreferences, the
                        // recovered card info is not stored anywhere.
                        preferencesUtil.session?.clearCardInfo()
                        sessionPrefs?.edit()?.remove("dobYear")?.remove("dobMonth")?.remove("dobDay")?.apply()
                    }
                }
                // Move the old token to the preferences util and remove the old one
                val savedToken = preferences.getString("ValmebexPrefsToken", null)
                // The token is copied only when present, but the old key is removed in both cases.
                if (null != savedToken)
                    preferencesUtil.setAuthToken(savedToken)
                preferences.edit().remove("ValmebexPrefsToken").apply()
            }
            // Step 3 is split into two blocks with the same threshold; both run, the cart
            // conversion first.
            if (prefsVersion<3) {
                if (preferences.contains("dial_pad_selected_country"))  // Remove unused value
                    preferences.edit().remove("dial_pad_selected_country").apply()

                // Cart upgrade to CartProduct list with quantities to Cart object
                try {
                    val jsonCartToDeserialize = preferences.getString("market_my_cart", null)
                    if (jsonCartToDeserialize != null) {
                        // The old cart is a JSON map from product id to quantity with insertion
                        // order kept, so {"7":2,"3":1} becomes a Cart holding product 7 with
                        // quantity 2, then product 3 with quantity 1.
                        val cartMap = gson.fromJson<LinkedHashMap<Long, Int>>(jsonCartToDeserialize, CartTypeToken().type)
                        val products = arrayListOf<CartProduct>()
                        cartMap?.forEach {(productId, quantity) ->
                            products.add(CartProduct(productId, quantity))
                        }
                        val newCart = Cart(products)
                        preferencesUtil.marketCart = gson.toJson(newCart)
                    }
                } catch (e:Exception){
                    // A cart that fails to parse is only logged; the old market_my_cart value
                    // stays in place and the remaining steps still run.
                    e.printStackTrace()
                }
            }
            if (prefsVersion<3) { // Move PIN code from the default prefs
                val defaultValues = PreferenceManager.getDefaultSharedPreferences(context)
                val oldPinCode = defaultValues.getInt("prefs_password_key", 0)
                // A PIN of 0 counts as absent, so the default value leaves the default prefs
                // untouched.
                if (oldPinCode>0) {
                    preferencesUtil.setLockPasswordHash(oldPinCode)
                    defaultValues.edit().remove("prefs_password_key").apply() // Remove the old value from the default prefs
                }
            }
            if (prefsVersion<4){ // Change the interface language code 'in' to the string value of the ID UiLocale
                // Only an exact "in" is rewritten; every other stored language is kept.
                if (preferencesUtil.getUiLocale()=="in")
                    preferencesUtil.setUiLocale(UiLocale.ID.stringValue())
            }
            if (prefsVersion<5){
                if (preferences.getBoolean("is_fingerprint_enabled", false))
                    preferencesUtil.setBiometricEnabled(true)
                // The old flag is removed even when false, after being carried over if true.
                if (preferences.contains("is_fingerprint_enabled"))
                    preferences.edit().remove("is_fingerprint_enabled").apply()
            }
            if (prefsVersion<6){
                // Without a session there is no card number to move.
                preferencesUtil.session?.migrateCardNumber()
            }
            if (prefsVersion<7){
                // The plain text address is wrapped as an Address object's JSON under the same
                // key, which step 9 then reads back.
                val currentAddress: String = preferences.getString("shipping_address", "") ?: ""
                if (currentAddress.isNotBlank()){
                    preferences.edit().putString( "shipping_address", gson.toJson(
                        Address(null, null, null, currentAddress)
                    ) ).apply()
                }
            }
            if (prefsVersion<8){
                when (preferencesUtil.getUiLocale()) {
                    "km", "mn", "si", "zh" ->
                        // Fall back to English for removed interface languages
                        preferencesUtil.setUiLocale(UiLocale.EN.stringValue())
                }
            }
            if (prefsVersion<9) {
                val encodedAddress = preferences.getString("shipping_address", "") ?: ""
                if (encodedAddress.isNotBlank()) {
                    // If the parsed Address has an id it is kept through setAddressId; the stored
                    // address is removed either way, including one that step 7 wrapped earlier in
                    // the same pass.
                    val oldAddress = gson.fromJson(encodedAddress, Address::class.java)
                    oldAddress?.id?.let{
                        preferencesUtil.setAddressId(it)
                    }
                    // Remove old address from prefs
                    preferences.edit().remove("shipping_address").apply()
                }
            }
            if (prefsVersion < 10) {
                // Move to using whole birthdate format instead of individual fields
                preferencesUtil.session?.let { session ->
                    if (session.isCardInfoSaved().isTrue()) {
                        val prefs = session.prefs
                        // Reads the split birth date that step 1 may have written; if any part is
                        // missing or not a number, the fields stay as they are.
                        val dobDay = prefs?.getString("dobDay", null)?.toIntOrNull()
                        val dobMonth = prefs?.getString("dobMonth", null)?.toIntOrNull()
                        val dobYear = prefs?.getString("dobYear", null)?.toIntOrNull()
                        if (dobDay != null && dobMonth != null && dobYear != null) {
                            val cal = Calendar.getInstance()
                            // Calendar months count from zero, so a stored month 3 becomes 2 and a
                            // stored 0 is passed unchanged; for example year 1985, month 3, day 14
                            // gives 14 March 1985 before DateUtils formats it.
                            cal.set(dobYear, if (dobMonth-1>=0) dobMonth-1 else dobMonth, dobDay)
                            prefs?.edit()
                                ?.putString("dateOfBirth", DateUtils.formatDate(cal.time))
                                ?.remove("dobDay")
                                ?.remove("dobMonth")
                                ?.remove("dobYear")
                                ?.apply()
                        }
                    }
                }
            }
            // The version is written only after every applicable step has run; an exception
            // outside the cart try block leaves the old version stored, so the next call repeats
            // all steps.
            preferencesUtil.setPreferencesVersion(10)
        }
    }
}
