/*
 * Holds the current profile in a BehaviorSubject and keeps it in step with the stored preferences
 * and the profile API. The subject starts from the cached preferences. Every successful fetch or
 * update writes the preferences and then replaces it. Each LogoutManager emission resets it to an
 * empty profile. getDefaultAddress reads the subject and goes to the network only when the subject
 * lacks remote data.
 */
package com.valmebex.mobpay.repository

import com.valmebex.mobile.market.model.Address
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.model.Profile
import com.valmebex.mobpay.model.ProfileUpdateBody
import com.valmebex.mobpay.model.ProfileUpdateInfo
import com.valmebex.mobpay.util.UserPreferences
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class ProfileRepository(
    private val preferencesUtil: UserPreferences,
    private val api: ApiService,
    logoutManager: LogoutManager,
) {
    val profilePublisher = BehaviorSubject.create<ProfileUpdateInfo>()

    init {
        val loggedIn = preferencesUtil.hasAuthToken()
        val fullName = preferencesUtil.fullName
        val phone = preferencesUtil.phone
        val profileImage = preferencesUtil.profileImage
        val phoneVerified = preferencesUtil.phoneVerified
        val bankName = preferencesUtil.bankName
        val bankCode = preferencesUtil.bankCode
        val accountNo = preferencesUtil.accountNo
        val balance = preferencesUtil.balance
        val totalMileage = preferencesUtil.totalMileage
        val profile = Profile(
            fullName = fullName, phoneNumber = phone, avatarUrl = profileImage,
            isPhoneVerified = phoneVerified, bankName = bankName, bankCode = bankCode,
            accountNumber = accountNo, balance = balance, bonus = totalMileage,
        )
        // Seeds the subject with the cached profile, logged in when a token is stored. It is not
        // remote data, so getDefaultAddress fetches the profile before reading its address.
        profilePublisher.onNext(ProfileUpdateInfo(loggedIn, false, profile))
        // The logout subject replays its last value, so a repository built after a logout in the
        // same process is reset at once. Any emitted value clears the profile, on the io
        // scheduler.
        logoutManager.logoutPublisher
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ clearProfileOnLogout(it) }, { e -> onLogoutError(e) })
    }

    fun refreshProfile() {
        // With a blank or null token nothing is fetched: the step fails and the empty error
        // handler drops it. A fetched profile reaches subscribers through getProfileInfo's
        // doOnSuccess, not through onProfileRefreshed.
        Single.just(preferencesUtil)
            .subscribeOn(Schedulers.io())
            .map(::extractToken)
            .filter(::isNonBlank)
            .toSingle()
            .observeOn(Schedulers.io())
            .flatMap(::fetchProfileAfterToken)
            .observeOn(Schedulers.io())
            .subscribe({ onProfileRefreshed(it) }, { e -> onProfileRefreshError(e) })
    }

    private fun extractToken(prefs: UserPreferences) = prefs.authToken

    private fun isNonBlank(token: String): Boolean {
        return !token.isNullOrBlank()
    }

    /**
     * The token only gates the call and is not passed on.
     */
    private fun fetchProfileAfterToken(token: String): Single<Profile> {
        return getProfileInfo()
    }

    private fun onProfileRefreshed(profile: Profile) {

    }

    private fun onProfileRefreshError(e: Throwable?) {

    }

    fun getDefaultAddress(): Single<Address> {
        // The subject's value is read when the Single is subscribed. Right after start the seed is
        // not remote, so the filter empties, toSingle fails and onErrorResumeNext fetches the
        // profile. After a fetch, the cached profile is used with no request. Any failure on the
        // first path also leads to a fetch.
        return Single.just(profilePublisher)
            .map { subject: BehaviorSubject<ProfileUpdateInfo> ->
                subject.value
            }
            .filter { info: ProfileUpdateInfo -> info.isRemoteData }
            .map { info: ProfileUpdateInfo -> info.profile }
            .toSingle()
            .onErrorResumeNext { throwable: Throwable ->
                getProfileInfo()
            }
            .map { profile: Profile -> profile.defaultAddress }
    }

    fun getProfileInfo(): Single<Profile> {
        // The save runs in doOnSuccess, so it happens only when a caller subscribes and the call
        // succeeds.
        return api.getProfile()
            .doOnSuccess { this.onFetchedProfile(it) }
    }

    private fun onFetchedProfile(profile: Profile) {
        // Preferences are written before publishing, so a subscriber that reads the preferences on
        // this update sees the new values.
        saveProfileLocal(profile)
        publishUpdate(profile)
    }

    fun updateProfile(body: ProfileUpdateBody): Single<Profile> {
        return api.updateProfile(body)
            .doOnSuccess { onProfileUpdated(it) }
    }

    private fun onProfileUpdated(profile: Profile) {
        saveProfileLocal(profile)
        publishUpdate(profile)
    }

    /**
     * Overwrites the cached fields that init reads, with bank name and code written together
     * through one setBankDetails call.
     */
    private fun saveProfileLocal(profile: Profile) {
        preferencesUtil.fullName = (profile.fullName)
        preferencesUtil.profileImage = (profile.avatarUrl)
        preferencesUtil.phoneVerified = (profile.isPhoneVerified)
        preferencesUtil.setBankDetails(profile.bankName, profile.bankCode)
        preferencesUtil.accountNo = (profile.accountNumber)
        preferencesUtil.balance = (profile.balance)
        preferencesUtil.totalMileage = (profile.bonus)
    }

    private fun publishUpdate(profile: Profile) {
        // Both flags are true, so getDefaultAddress can answer from the subject until a logout
        // replaces it.
        profilePublisher.onNext(ProfileUpdateInfo(true, true, profile))
    }

    private fun clearProfileOnLogout(loggedOut: Boolean) {
        profilePublisher.onNext(
            ProfileUpdateInfo(
                false,
                false,
                Profile()
            )
        )
    }

    private fun onLogoutError(e: Throwable) {

    }
}
