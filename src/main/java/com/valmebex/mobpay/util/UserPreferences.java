/*
 * Keeps a user's app settings, profile, balance, mileage and bonus figures in one
 * SharedPreferences, and the auth token and saved card details in a separate per-user
 * SessionStore. Getters read straight from prefs with fixed defaults, and most setters write with
 * apply. The balance, mileage, pending-order and login setters also push the new value through a
 * BehaviorSubject so observers can react. The SessionStore is built lazily from userId and the
 * stored phone, and it is dropped whenever the phone changes, so a store built afterwards uses the
 * new phone. resetPreferences wipes everything except a few app-level settings.
 */
package com.valmebex.mobpay.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valmebex.mobpay.model.Country;
import com.valmebex.mobpay.model.UiLocale;

import com.google.gson.Gson;
import com.securepreferences.SecurePreferences;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import io.reactivex.subjects.BehaviorSubject;

import java.math.BigDecimal;
import java.security.GeneralSecurityException;

public final class UserPreferences {
  private final SharedPreferences prefs;
  private final Context context;
  private final String userId;
  /**
   * Built on the first getSession call and set back to null by saveUser and setPhone, so the next
   * call rebuilds it from the current phone.
   */
  private SessionStore session;
  /**
   * In-memory copy of the session token; while it is null, getAuthToken reads the store again on
   * each call.
   */
  private String cachedToken;

  /**
   * A BehaviorSubject replays its latest value to new subscribers; these start with no value, so
   * subscribers receive nothing until a matching setter emits.
   */
  private final BehaviorSubject<Integer> balanceSubject = BehaviorSubject.create();
  private final BehaviorSubject<Integer> mileageSubject = BehaviorSubject.create();
  private final BehaviorSubject<Boolean> pendingOrderSubject = BehaviorSubject.create();
  private final BehaviorSubject<Boolean> loginSubject = BehaviorSubject.create();

  public UserPreferences(Context context, SharedPreferences prefs, String userId) {
    this.context = context;
    this.prefs = prefs;
    this.userId = userId;
  }

  public SessionStore getSession() {
    // With a null userId no store is built and null is returned.
    if (session == null && userId != null) {
      String phone = getPhone();
      // Lets a store be built before any phone is saved, using the literal default string as the
      // key input instead of the empty phone.
      String phoneVal = TextUtils.isEmpty(phone) ? "default" : phone;
      session = new SessionStore(context, userId, phoneVal);
    }

    return session;
  }

  public void setAuthToken(String token) {
    // The cache is updated before the store, so getAuthToken returns the new token without
    // re-reading it; loginSubject emits true on every call, whatever token is passed.
    cachedToken = token;
    getSession().setToken(token);
    loginSubject.onNext(true);
  }

  public void saveUser(String token, String phone, String fullName) {
    prefs.edit()
        .putString("ValmebexPrefsFullName", fullName)
        .putString("ValmebexPrefsPhone", phone)
        .apply();
    // The session store is keyed by phone, so it is rebuilt for the new user.
    session = null;
    // Runs after the phone is written and session is cleared; apply updates the in-memory prefs at
    // once, so the getSession call inside setAuthToken builds the store from the new phone and the
    // token is written there.
    setAuthToken(token);
  }

  /**
   * Defaults to 1 when never written, and survives resetPreferences.
   */
  public int getPreferencesVersion() {
    return prefs.getInt("preferences_version", 1);
  }

  public void setPreferencesVersion(int version) {
    prefs.edit().putInt("preferences_version", version).apply();
  }

  public void setApiBaseUrl(String baseUrl) {
    prefs.edit().putString("api_base_url", baseUrl).apply();
  }

  public String getApiBaseUrl() {
    return prefs.getString("api_base_url", "https://api.payapp.example/");
  }

  /**
   * The kept values are read before the clear and written back after it; apply changes the
   * in-memory map immediately, so these later writes land on the cleared state and survive.
   * Because isUnsubscribed is true whenever a token exists, a logged-in user comes out of a reset
   * with the unsubscribe flag stored as true.
   */
  public void resetPreferences() {
    boolean isFirstLaunch = isFirstLaunch();
    String uiLocale = getUiLocale();
    String apiBaseUrl = getApiBaseUrl();
    int prefsVersion = getPreferencesVersion();
    boolean unsubscribeFromPreLog = isUnsubscribed();
    prefs.edit().clear().apply();
    setPreferencesVersion(prefsVersion);
    setUiLocale(uiLocale);
    setFirstLaunch(isFirstLaunch);
    setApiBaseUrl(apiBaseUrl);
    setUnsubscribeFromPreLog(unsubscribeFromPreLog);
    // Clears the session store as well, removing the token and any card data; the cached token is
    // then dropped so getAuthToken reads the now-empty store.
    getSession().clearSession();
    cachedToken = null;
    // Balance and mileage observers receive 0; the pending-order and login subjects emit nothing
    // here.
    balanceSubject.onNext(0);
    mileageSubject.onNext(0);
  }

  public boolean isFirstLaunch() {
    return prefs.getBoolean("ValmebexPrefsIsFirstLaunch", true);
  }

  /**
   * Returns the empty string rather than null when there is no token. A token that is found is
   * cached, but a missing one leaves the cache null, so every call goes back to the store until
   * setAuthToken runs.
   */
  public String getAuthToken() {
    if (cachedToken == null) {
      cachedToken = getSession().getToken();
    }

    return (cachedToken == null) ? "" : cachedToken;
  }

  public boolean hasAuthToken() {
    return !getAuthToken().isEmpty();
  }

  public boolean isUnsubscribed() {
    // True whenever a token exists, even if the stored flag is false; for example, a token present
    // with the flag unset gives true.
    return hasAuthToken() || prefs.getBoolean("unsubscribe_from_pre_log", false);
  }

  public void setUnsubscribeFromPreLog(boolean unsubscribed) {
    prefs.edit().putBoolean("unsubscribe_from_pre_log", unsubscribed).apply();
  }

  public void setProfileImage(String imgUrl) {
    prefs.edit().putString("profile_image", imgUrl).apply();
  }

  public String getProfileImage() {
    // Unlike the other string getters, the default here is null, not empty.
    return prefs.getString("profile_image", null);
  }

  public BehaviorSubject<Boolean> getLoginSubject() {
    return loginSubject;
  }

  /**
   * Uses commit rather than apply, so the write is synchronous and the returned boolean reports
   * whether it was saved.
   */
  public boolean setFirstLaunch(boolean firstLaunch) {
    return prefs.edit().putBoolean("ValmebexPrefsIsFirstLaunch", firstLaunch).commit();
  }

  public String getUiLocale() {
    return prefs.getString("ValmebexPrefsUiLocale", UiLocale.EN.stringValue());
  }

  public void setUiLocale(String uiLocale) {
    prefs.edit().putString("ValmebexPrefsUiLocale", uiLocale).apply();
  }

  public String getPhone() {
    return prefs.getString("ValmebexPrefsPhone", "");
  }

  public void setPhone(String phone) {
    // The session is dropped after the phone is written, so the next getSession derives its store
    // from the new phone; the store that was already open is not cleared.
    prefs.edit().putString("ValmebexPrefsPhone", PhoneNumberFormatter.INSTANCE.stripNonDigits(phone)).apply();
    session = null;
  }

  public int getBalance() {
    return prefs.getInt("ValmebexPrefsBalance", 0);
  }

  public BehaviorSubject<Integer> getBalanceSubject() {
    return balanceSubject;
  }

  public void setBalance(int balance) {
    prefs.edit().putInt("ValmebexPrefsBalance", balance).apply();
    // Writes first and then emits, so an observer that calls getBalance sees the new value.
    balanceSubject.onNext(balance);
  }

  public int getTotalMileage() {
    return prefs.getInt("ValmebexPrefsTotalMileage", 0);
  }

  public BehaviorSubject<Integer> getMileageSubject() {
    return mileageSubject;
  }

  public void setTotalMileage(int mileage) {
    prefs.edit().putInt("ValmebexPrefsTotalMileage", mileage).apply();
    mileageSubject.onNext(mileage);
  }

  public void setAddressId(Long id) {
    prefs.edit().putLong("address_id", id).apply();
  }

  public Long getAddressId() {
    // Returns 0 when no id has been saved.
    return prefs.getLong("address_id", 0L);
  }

  public void setFullName(String name) {
    prefs.edit().putString("ValmebexPrefsFullName", name).apply();
  }

  public String getFullName() {
    // Trims on read, so a name saved with surrounding spaces comes back without them; empty when
    // unset.
    return prefs.getString("ValmebexPrefsFullName", "").trim();
  }

  public void setMarketCart(String cart) {
    prefs.edit().putString("market_my_cart", cart).apply();
  }

  public String getMarketCart() {
    return prefs.getString("market_my_cart", "");
  }

  public void setAccountNo(String accountNo) {
    prefs.edit().putString("ValmebexPrefsAccountNo", accountNo).apply();
  }

  public String getAccountNo() {
    return prefs.getString("ValmebexPrefsAccountNo", "");
  }

  /**
   * Both values go through one editor, so they are applied together.
   */
  public void setBankDetails(String bank, String bankCode) {
    prefs.edit()
        .putString("ValmebexPrefsBank", bank)
        .putString("ValmebexPrefsBankCode", bankCode)
        .apply();
  }

  public String getBankName() {
    return prefs.getString("ValmebexPrefsBank", "");
  }

  public String getBankCode() {
    return prefs.getString("ValmebexPrefsBankCode", "");
  }

  public void setBankAccountBonus(int bonus) {
    prefs.edit().putInt("hanpass_bank_account_bonus", bonus).apply();
  }

  public int getBankAccountBonus() {
    return prefs.getInt("hanpass_bank_account_bonus", 0);
  }

  public void setTransferBonus(int bonus) {
    prefs.edit().putInt("hanpass_transfer_bonus", bonus).apply();
  }

  public int getTransferBonus() {
    return prefs.getInt("hanpass_transfer_bonus", 0);
  }

  public void setSignUpBonus(int bonus) {
    prefs.edit().putInt("hanpass_sign_up_bonus", bonus).apply();
  }

  public int getSignUpBonus() {
    return prefs.getInt("hanpass_sign_up_bonus", 0);
  }

  public void setBankBonusDialogShown(boolean isShown) {
    prefs.edit().putBoolean("isBankBonusDialogShowed", isShown).apply();
  }

  public boolean isBankBonusDialogShown() {
    return prefs.getBoolean("isBankBonusDialogShowed", false);
  }

  public void setLowestSupportedVersion(int code) {
    prefs.edit().putInt("lowest_supported_app_version", code).apply();
  }

  public void setMinMileageThreshold(int mileage) {
    prefs.edit().putInt("min_mileage_threshold", mileage).apply();
  }

  public void setBankBonusPercent(BigDecimal percent) {
    // Stored as text from BigDecimal.toString so getBankBonusPercent can parse it back without
    // loss.
    prefs.edit().putString("bankBonusPercent", percent.toString()).apply();
  }

  public void setSelectedCountry(Country country) {
    // Serialized as JSON with a fresh Gson; getSelectedCountry parses the same key back.
    String json = new Gson().toJson(country);
    prefs.edit().putString("dial_pad_selected_country", json).apply();
  }

  public void setLockPasswordHash(int hash) {
    prefs.edit().putInt("lock_password_hash", hash).apply();
  }

  public void setBiometricEnabled(boolean isEnabled) {
    prefs.edit().putBoolean("is_biometric_enabled", isEnabled).apply();
  }

  /**
   * Removing both keys makes hasPasswordLock and isBiometricEnabled return false.
   */
  public void clearLockSettings() {
    prefs.edit()
        .remove("lock_password_hash")
        .remove("is_biometric_enabled")
        .apply();
  }

  public void setCartDeleteTipShown(boolean isShown) {
    prefs.edit().putBoolean("is_cart_delete_tip_shown", isShown).apply();
  }

  public void setStartupTipsShown(boolean isShown) {
    prefs.edit().putBoolean("is_startup_tips_shown", isShown).apply();
  }

  public void setHasPendingOrder(boolean hasPendingOrder) {
    prefs.edit().putBoolean("has_pending_order", hasPendingOrder).apply();
    pendingOrderSubject.onNext(hasPendingOrder);
  }

  public BehaviorSubject<Boolean> getPendingOrderSubject() {
    return pendingOrderSubject;
  }

  /**
   * Three-valued: null when the key was never written, otherwise the stored boolean.
   */
  public Boolean getPhoneVerified() {
    Boolean isPhoneVerified = null;
    if (prefs.contains("is_phone_verified")) {
      isPhoneVerified = prefs.getBoolean("is_phone_verified", false);
    }

    return isPhoneVerified;
  }

  public Country getSelectedCountry() {
    String json = prefs.getString("dial_pad_selected_country", "");
    // Parses the JSON written by setSelectedCountry into a new Country object on every call.
    return new Gson().fromJson(json, Country.class);
  }

  public int getLowestSupportedVersion() {
    return prefs.getInt("lowest_supported_app_version", 915);
  }

  public int getMinMileageThreshold() {
    // The default of 3000 applies until setMinMileageThreshold runs; hasReachedMinMileage compares
    // against it.
    return prefs.getInt("min_mileage_threshold", 3000);
  }

  public BigDecimal getBankBonusPercent() {
    String stringPercent = prefs.getString("bankBonusPercent", "0");
    // With no stored value the default "0" parses to a zero BigDecimal.
    return new BigDecimal(stringPercent);
  }

  public int getLockPasswordHash() {
    // A result of -1 means no lock was set; hasPasswordLock tests for it.
    return prefs.getInt("lock_password_hash", -1);
  }

  public boolean hasPasswordLock() {
    return getLockPasswordHash() != -1;
  }

  public boolean hasReachedMinMileage() {
    return getTotalMileage() >= getMinMileageThreshold();
  }

  public boolean hasReachedMileageTier() {
    // A fixed tier of 1000, independent of the stored threshold: 999 gives false and 1000 gives
    // true.
    return getTotalMileage() >= 1_000;
  }

  /**
   * Returns the whole mileage, not the part above the tier; for example 1500 returns 1500 and 999
   * returns 0.
   */
  public int getMileageIfTier() {
    if (!hasReachedMileageTier()) {
      return 0;
    }

    return getTotalMileage();
  }

  /**
   * With the default threshold of 3000, a mileage of 2999 returns 0 and 3000 returns 3000.
   */
  public int getMileageIfMinReached() {
    if (!hasReachedMinMileage()) {
      return 0;
    }

    return getTotalMileage();
  }

  public boolean isBiometricEnabled() {
    return prefs.getBoolean("is_biometric_enabled", false);
  }

  public boolean isCartDeleteTipShown() {
    return prefs.getBoolean("is_cart_delete_tip_shown", false);
  }

  public boolean isStartupTipsShown() {
    return prefs.getBoolean("is_startup_tips_shown", false);
  }

  public boolean hasPendingOrder() {
    return prefs.getBoolean("has_pending_order", false);
  }

  /**
   * Builds the store if needed, and is true only when the SessionStore constructor obtained a
   * SecurePreferences rather than the plain fallback.
   */
  public boolean isSessionEncrypted() {
    SharedPreferences sessionPrefs = getSession().prefs;
    return sessionPrefs instanceof SecurePreferences;
  }

  public void setPhoneVerified(boolean isVerified) {
    prefs.edit().putBoolean("is_phone_verified", isVerified).apply();
  }

  /**
   * Per-user store for the auth token and card details, backed by SecurePreferences when key setup
   * succeeds and by a plain private prefs file otherwise.
   */
  public static final class SessionStore {
    protected SharedPreferences prefs;

    private SessionStore(Context context, String userId, String phone) {
      SharedPreferences preferences = null;
      SharedPreferences securePrefs = null;
      try {
        String password = "@%^~";
        // Derives the key set from the phone value and the fixed literal bytes, then opens
        // SecurePreferences under the userId name; any GeneralSecurityException leaves securePrefs
        // null.
        AesCbcWithIntegrity.SecretKeys mainKey =
            AesCbcWithIntegrity.generateKeyFromPassword(phone, password.getBytes(), 1_000);

        securePrefs = new SecurePreferences(
            context, mainKey, userId);
      } catch (GeneralSecurityException ignored) {
      }

      // The fallback uses a separate plain file named userId plus an _x suffix, so the encrypted
      // and plain stores never share a file.
      if (securePrefs != null) {
        preferences = securePrefs;
      } else {
          String pName = userId + "_x";
        preferences = context.getSharedPreferences(pName, Context.MODE_PRIVATE);
      }

      prefs = preferences;
    }

    /**
     * Null when no token was stored; getAuthToken turns that into an empty string.
     */
    private String getToken() {
        return prefs.getString("auth_token", null);
    }

    private void setToken(String token) {
        prefs.edit().putString("auth_token", token).apply();
    }

    /**
     * Removes every key in the store, including the token and any card data.
     */
    private void clearSession() {
      prefs.edit().clear().apply();
    }

    public void clearCardInfo() {
      prefs.edit()
          .remove("is_card_info_saved")
          .remove("cardNum")
          .remove("expMonth")
          .remove("expYear")
          .remove("dateOfBirth")
          .apply();
    }

    /**
     * Acts only when the saved-card flag is set. It joins the three split keys into cardNum and
     * removes them in the same editor, so the parts are gone once the join is applied. For
     * example, "12", "34" and "56" become "123456". If all three parts are empty, nothing is
     * changed.
     */
    public void migrateCardNumber() {
      if (!isCardInfoSaved()) {
        return;
      }

      String firstPart = "cardNo1";
      String secondPart = "cardNo2";
      String lastPart = "cardNo3";
      String cardNumber =
          prefs.getString(firstPart, "")
              .concat(prefs.getString(secondPart, ""))
              .concat(prefs.getString(lastPart, ""));
      if (cardNumber.isEmpty()) {
        return;
      }

      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("cardNum", cardNumber);
      editor.remove(firstPart);
      editor.remove(secondPart);
      editor.remove(lastPart);
      editor.apply();
    }

    public void saveCardInfo(
        String cardNumber, String expMonth, String expYear, String dateOfBirth) {
      // Card data is written only into an encrypted store; with the plain fallback the arguments
      // are discarded and any card data already saved is removed.
      if (prefs instanceof SecurePreferences) {
        prefs.edit()
            .putBoolean("is_card_info_saved", true)
            .putString("cardNum", cardNumber)
            .putString("expMonth", expMonth)
            .putString("expYear", expYear)
            .putString("dateOfBirth", dateOfBirth)
            .apply();
      } else {
        clearCardInfo();
      }
    }

    public String getCardNum() {
      // Each card getter returns null when its key is absent.
      return prefs.getString("cardNum", null);
    }

    public String getExpMonth() {
      return prefs.getString("expMonth", null);
    }

    public String getExpYear() {
      return prefs.getString("expYear", null);
    }

    public String getDateOfBirth() {
      return prefs.getString("dateOfBirth", null);
    }

    /**
     * The flag is set only by saveCardInfo on an encrypted store and is removed by clearCardInfo.
     */
    public boolean isCardInfoSaved() {
      return prefs.getBoolean("is_card_info_saved", false);
    }
  }
}
