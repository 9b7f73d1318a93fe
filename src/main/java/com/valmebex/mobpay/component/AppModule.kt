/*
 * Supplies the presenters, repositories, helpers and lock wrappers that ActivityComponent injects,
 * each built by a plain constructor call from arguments Dagger resolves. Dependencies such as
 * Gson, ApiService, UserPreferences, Context, ProfileRepository, CountryRepository,
 * CallHistoryDao, BitmapUtil, AppEventsLogger and AppLockManager are requested but never provided
 * here, so they must be bound elsewhere in the graph or compilation fails. Only VerifyPresenter
 * receives an object created inside this module rather than through Dagger.
 */
package com.valmebex.mobpay.component

import android.content.Context
import app.market.util.BitmapUtil
import com.valmebex.mobpay.activity.BrowserPresenter
import com.valmebex.mobpay.activity.address.AddressBookRepository
import com.valmebex.mobpay.activity.address.AddressPresenter
import com.valmebex.mobpay.activity.applock.AppLockMonitor
import com.valmebex.mobpay.activity.applock.PinLockManager
import com.valmebex.mobpay.activity.applock.PinUnlockManager
import com.valmebex.mobpay.activity.auth.login.LoginPresenter
import com.valmebex.mobpay.activity.auth.verify.VerifyPresenter
import com.valmebex.mobpay.activity.balance.bankinfo.BankInfoPresenter
import com.valmebex.mobpay.activity.balance.topup.BalanceTopUpPresenter
import com.valmebex.mobpay.activity.dialpad.DialerPresenter
import com.valmebex.mobpay.activity.dialpad.RateListPresenter
import com.valmebex.mobpay.activity.help.ContactUsPresenter
import com.valmebex.mobpay.activity.help.FaqPresenter
import com.valmebex.mobpay.activity.history.CallHistoryPresenter
import com.valmebex.mobpay.activity.history.HistoryRepository
import com.valmebex.mobpay.activity.hanpass.HanpassPresenter
import com.valmebex.mobpay.activity.main.MainPresenter
import com.valmebex.mobpay.activity.news.NewsDetailsPresenter
import com.valmebex.mobpay.activity.news.NewsListPresenter
import com.valmebex.mobpay.activity.payment.PaymentPresenter
import com.valmebex.mobpay.activity.payment.PaymentStatusPresenter
import com.valmebex.mobpay.activity.payment.confirm.ConfirmPresenter
import com.valmebex.mobpay.activity.payment.country.CountryPresenter
import com.valmebex.mobpay.activity.profile.ProfileEditPresenter
import com.valmebex.mobpay.activity.profile.ProfilePresenter
import com.valmebex.mobpay.activity.profile.change.PhoneChangePresenter
import com.valmebex.mobpay.activity.settings.SettingsPresenter
import com.valmebex.mobpay.activity.splash.SplashPresenter
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.lock.AppLockManager
import com.valmebex.mobpay.balance.BalancePresenter
import com.valmebex.mobpay.database.dao.CallHistoryDao
import com.valmebex.mobpay.repository.BankRepository
import com.valmebex.mobpay.repository.ContactUsRepository
import com.valmebex.mobpay.repository.CountryRepository
import com.valmebex.mobpay.repository.LogoutManager
import com.valmebex.mobpay.repository.ProfileRepository
import com.valmebex.mobpay.form.field.BonusPresenter
import com.valmebex.mobpay.form.field.CountryModel
import com.valmebex.mobpay.form.field.DatePresenter
import com.valmebex.mobpay.form.field.FormFieldPresenter
import com.valmebex.mobpay.form.field.OrderModel
import com.valmebex.mobpay.form.field.SpinnerFieldPresenter
import com.valmebex.mobpay.util.CountdownTimerHelper
import com.valmebex.mobpay.util.UserPreferences
import com.google.gson.Gson
import com.facebook.appevents.AppEventsLogger
import dagger.Module
import dagger.Provides

/**
 * Dagger binds each method by its return type, so method names do not affect wiring. No method
 * carries a scope, so every injection request builds a fresh instance.
 */
@Module
class AppModule {
    /**
     * The three lock wrappers each take the AppLockManager binding; whether they share one manager
     * depends on how AppLockManager is bound, since these methods add no scope of their own.
     */
    @Provides
    fun providePinUnlockManager(appLocker: AppLockManager): PinUnlockManager {
        return PinUnlockManager(appLocker)
    }

    @Provides
    fun providePinLockManager(appLocker: AppLockManager): PinLockManager {
        return PinLockManager(appLocker)
    }

    @Provides
    fun provideAppLockMonitor(appLocker: AppLockManager): AppLockMonitor {
        return AppLockMonitor(appLocker)
    }

    /**
     * Parameters are matched by type only, so a second binding of Gson, UserPreferences or
     * ApiService anywhere in the graph would be reported by Dagger as a duplicate binding.
     */
    @Provides
    fun providePaymentPresenter(
            gson: Gson,
            preferences: UserPreferences,
            api: ApiService
    ): PaymentPresenter {
        return PaymentPresenter(gson, preferences, api)
    }

    @Provides
    fun provideFormFieldPresenter(): FormFieldPresenter {
        return FormFieldPresenter()
    }

    /**
     * HistoryRepository, like AddressBookRepository, OrderModel and CountryModel, is provided here
     * but taken by none of the presenters in this module, so it reaches only classes that inject
     * it directly.
     */
    @Provides
    fun provideHistoryRepository(
            preferences: UserPreferences,
            api: ApiService
    ): HistoryRepository {
        return HistoryRepository(preferences, api)
    }

    /**
     * Among the objects built here, only ConfirmPresenter receives AppEventsLogger.
     */
    @Provides
    fun provideConfirmPresenter(
            gson: Gson,
            api: ApiService,
            preferences: UserPreferences,
            eventLog: AppEventsLogger
    ): ConfirmPresenter {
        return ConfirmPresenter(gson, api, preferences, eventLog)
    }

    /**
     * ApiService is the sole dependency of several presenters here (payment status, news list,
     * browser, rate list) and of AddressBookRepository.
     */
    @Provides
    fun providePaymentStatusPresenter(api: ApiService): PaymentStatusPresenter {
        return PaymentStatusPresenter(api)
    }

    @Provides
    fun provideSpinnerFieldPresenter(): SpinnerFieldPresenter {
        return SpinnerFieldPresenter()
    }

    @Provides
    fun provideNewsListPresenter(api: ApiService): NewsListPresenter {
        return NewsListPresenter(api)
    }

    @Provides
    fun provideNewsDetailsPresenter(context: Context, api: ApiService): NewsDetailsPresenter {
        return NewsDetailsPresenter(context, api)
    }

    /**
     * MainPresenter shares the ProfileRepository type with BalancePresenter and others; whether
     * they share one instance, and so see each other's refreshProfile() effects, depends on how
     * ProfileRepository is scoped elsewhere.
     */
    @Provides
    fun provideMainPresenter(
            preferences: UserPreferences,
            api: ApiService,
            profileData: ProfileRepository,
            logoutManager: LogoutManager
    ): MainPresenter {
        return MainPresenter(preferences, api, profileData, logoutManager)
    }

    @Provides
    fun provideFaqPresenter(preferences: UserPreferences, api: ApiService): FaqPresenter {
        return FaqPresenter(preferences, api)
    }

    @Provides
    fun provideHanpassPresenter(
            context: Context,
            preferences: UserPreferences,
            bitmapUtils: BitmapUtil,
            api: ApiService
    ): HanpassPresenter {
        return HanpassPresenter(context, preferences, bitmapUtils, api)
    }

    /**
     * DialerPresenter and CallHistoryPresenter both work with the local call history through the
     * CallHistoryDao type.
     */
    @Provides
    fun provideDialerPresenter(
            preferences: UserPreferences,
            dataProvider: CountryRepository,
            callHistoryDao: CallHistoryDao
    ): DialerPresenter {
        return DialerPresenter(preferences, dataProvider, callHistoryDao)
    }

    @Provides
    fun provideDatePresenter(): DatePresenter {
        return DatePresenter()
    }

    @Provides
    fun provideCountryPresenter(api: ApiService, preferences: UserPreferences): CountryPresenter {
        return CountryPresenter(api, preferences)
    }

    @Provides
    fun provideContactUsPresenter(contactUsDataProvider: ContactUsRepository): ContactUsPresenter {
        return ContactUsPresenter(contactUsDataProvider)
    }

    @Provides
    fun provideOrderModel(): OrderModel {
        return OrderModel()
    }

    @Provides
    fun providePhoneChangePresenter(
            api: ApiService,
            preferences: UserPreferences,
            profileData: ProfileRepository
    ): PhoneChangePresenter {
        return PhoneChangePresenter(api, preferences, profileData)
    }

    @Provides
    fun provideBrowserPresenter(api: ApiService): BrowserPresenter {
        return BrowserPresenter(api)
    }

    /**
     * Each call builds a separate BalancePresenter, so a screen holding two BalanceViewImpl
     * objects gets two presenters, each subscribing to the preference subjects and each needing
     * its own release().
     */
    @Provides
    fun provideBalancePresenter(
            preferences: UserPreferences,
            profileData: ProfileRepository
    ): BalancePresenter {
        return BalancePresenter(preferences, profileData)
    }

    @Provides
    fun provideBonusPresenter(preferences: UserPreferences): BonusPresenter {
        return BonusPresenter(preferences)
    }

    @Provides
    fun provideCallHistoryPresenter(callHistoryDao: CallHistoryDao): CallHistoryPresenter {
        return CallHistoryPresenter(callHistoryDao)
    }

    @Provides
    fun provideAddressPresenter(context: Context, api: ApiService): AddressPresenter {
        return AddressPresenter(context, api)
    }

    @Provides
    fun provideAddressBookRepository(api: ApiService): AddressBookRepository {
        return AddressBookRepository(api)
    }

    /**
     * CountdownTimerHelper is constructed inline, so each VerifyPresenter gets its own timer
     * helper, and that helper cannot be replaced through the graph, for instance in tests.
     */
    @Provides
    fun provideVerifyPresenter(
            gson: Gson,
            mobpayApi: ApiService,
            preferences: UserPreferences,
            profileData: ProfileRepository
    ): VerifyPresenter {
        return VerifyPresenter(gson, mobpayApi, preferences, profileData, CountdownTimerHelper())
    }

    @Provides
    fun provideBankInfoPresenter(profileData: ProfileRepository): BankInfoPresenter {
        return BankInfoPresenter(profileData)
    }

    @Provides
    fun provideCountryModel(gson: Gson): CountryModel {
        return CountryModel(gson)
    }

    @Provides
    fun provideSplashPresenter(preferencesUtil: UserPreferences): SplashPresenter {
        return SplashPresenter(preferencesUtil)
    }

    @Provides
    fun provideSettingsPresenter(preferencesUtil: UserPreferences): SettingsPresenter {
        return SettingsPresenter(preferencesUtil)
    }

    @Provides
    fun provideLoginPresenter(
            gson: Gson,
            mobPayApi: ApiService
    ): LoginPresenter {
        return LoginPresenter(gson, mobPayApi)
    }

    @Provides
    fun provideRateListPresenter(api: ApiService): RateListPresenter {
        return RateListPresenter(api)
    }

    @Provides
    fun provideProfilePresenter(
            context: Context,
            preferences: UserPreferences,
            profileData: ProfileRepository,
            countryData: CountryRepository
    ): ProfilePresenter {
        return ProfilePresenter(context, preferences, profileData, countryData)
    }

    /**
     * The six arguments are passed positionally in constructor order; since all six types differ,
     * a reordered constructor makes this call fail to compile rather than wire the wrong objects.
     */
    @Provides
    fun provideProfileEditPresenter(
            context: Context,
            preferences: UserPreferences,
            profileData: ProfileRepository,
            bankData: BankRepository,
            countryData: CountryRepository,
            bitmapUtil: BitmapUtil
    ): ProfileEditPresenter {
        return ProfileEditPresenter(context, preferences, profileData, bankData, countryData, bitmapUtil)
    }

    /**
     * Takes the same UserPreferences and ProfileRepository types as BalancePresenter; a balance
     * change made here reaches BalancePresenter only if it comes out of balanceSubject on a
     * UserPreferences instance both hold.
     */
    @Provides
    fun provideBalanceTopUpPresenter(
            gson: Gson,
            api: ApiService,
            preferences: UserPreferences,
            profileData: ProfileRepository
    ): BalanceTopUpPresenter {
        return BalanceTopUpPresenter(gson, api, preferences, profileData)
    }
}
