/*
 * Declares the Dagger subcomponent that fills the @Inject fields of screens, fragments and form
 * pieces, using AppModule's bindings plus those the enclosing graph supplies;
 * AppComponent.createActivityComponent builds it from an AppModule instance. Each method is a
 * members-injection method: Dagger generates its body, and it writes straight into the object
 * passed and returns nothing. The AppModule-provided objects are created anew on each call, since
 * neither this subcomponent nor the module declares a scope.
 */
package com.valmebex.mobpay.component

import com.valmebex.mobpay.activity.BrowserActivity
import com.valmebex.mobpay.activity.address.AddressBookActivity
import com.valmebex.mobpay.activity.address.AddressDetailsActivity
import com.valmebex.mobpay.activity.applock.AppLockPreferencesActivity
import com.valmebex.mobpay.activity.applock.PinLockManageActivity
import com.valmebex.mobpay.activity.applock.PinUnlockActivity
import com.valmebex.mobpay.activity.auth.login.LoginActivity
import com.valmebex.mobpay.activity.auth.verify.VerifyActivity
import com.valmebex.mobpay.activity.balance.OrderPaymentActivity
import com.valmebex.mobpay.activity.balance.bankinfo.BankInfoFragment
import com.valmebex.mobpay.activity.balance.topup.CardPaymentFragment
import com.valmebex.mobpay.activity.dialpad.DialPadActivity
import com.valmebex.mobpay.activity.dialpad.RatesListActivity
import com.valmebex.mobpay.activity.hanpass.HanpassStartupActivity
import com.valmebex.mobpay.activity.hanpass.HanpassWebActivity
import com.valmebex.mobpay.activity.help.ContactUsActivity
import com.valmebex.mobpay.activity.help.FaqActivity
import com.valmebex.mobpay.activity.history.CallHistoryActivity
import com.valmebex.mobpay.activity.history.PaymentHistoryActivity
import com.valmebex.mobpay.activity.history.TransactionHistoryFragment
import com.valmebex.mobpay.activity.main.MainActivity
import com.valmebex.mobpay.activity.news.NewsDetailsActivity
import com.valmebex.mobpay.activity.news.NewsListActivity
import com.valmebex.mobpay.activity.payment.PaymentCategoriesActivity
import com.valmebex.mobpay.activity.payment.PaymentServiceActivity
import com.valmebex.mobpay.activity.payment.confirm.PaymentConfirmationActivity
import com.valmebex.mobpay.activity.payment.country.CountriesActivity
import com.valmebex.mobpay.activity.profile.ProfileActivity
import com.valmebex.mobpay.activity.profile.ProfileEditActivity
import com.valmebex.mobpay.activity.profile.change.ChangePhoneActivity
import com.valmebex.mobpay.activity.settings.SettingsActivity
import com.valmebex.mobpay.activity.splash.SplashActivity
import com.valmebex.mobpay.balance.BalanceViewImpl
import com.valmebex.mobpay.form.field.AddressModel
import com.valmebex.mobpay.form.field.BonusController
import com.valmebex.mobpay.form.field.DateFieldView
import com.valmebex.mobpay.form.field.FormPickerView
import com.valmebex.mobpay.form.field.FormTextFieldView
import com.valmebex.mobpay.form.field.SpinnerFieldView
import dagger.Subcomponent

/**
 * Component for injecting into [Activity].
 */
@Subcomponent(modules = [AppModule::class])
interface ActivityComponent {
    /**
     * Dagger chooses which fields to fill from the declared parameter type at compile time, so
     * passing a subclass of DialPadActivity would leave fields declared only on the subclass
     * unset; that is why each injected type has its own method.
     */
    fun injectDialPadActivity(dialPadActivity: DialPadActivity)
    fun injectNewsListActivity(newsListActivity: NewsListActivity)
    fun injectPinLockManageActivity(pinLockManageActivity: PinLockManageActivity)
    fun injectLoginActivity(loginActivity: LoginActivity)
    fun injectVerifyActivity(verifyActivity: VerifyActivity)
    fun injectSplashActivity(splashActivity: SplashActivity)
    fun injectAddressBookActivity(addressBookActivity: AddressBookActivity)
    fun injectAddressDetailsActivity(addressDetailsActivity: AddressDetailsActivity)
    fun injectPaymentHistoryActivity(paymentHistoryActivity: PaymentHistoryActivity)
    fun injectHanpassStartupActivity(hanpassStartupActivity: HanpassStartupActivity)
    fun injectHanpassWebActivity(hanpassWebActivity: HanpassWebActivity)
    fun injectChangePhoneActivity(changePhoneActivity: ChangePhoneActivity)
    /**
     * Fragments go through the same component as activities, so a fragment and its host each get
     * their own instances of any AppModule binding.
     */
    fun injectCardPaymentFragment(cardPaymentFragment: CardPaymentFragment)
    fun injectTransactionHistoryFragment(transactionHistoryFragment: TransactionHistoryFragment)
    fun injectBankInfoFragment(bankInfoFragment: BankInfoFragment)
    fun injectFaqActivity(faqActivity: FaqActivity)
    fun injectContactUsActivity(contactUsActivity: ContactUsActivity)
    fun injectCallHistoryActivity(callHistoryActivity: CallHistoryActivity)
    fun injectBrowserActivity(browserActivity: BrowserActivity)
    fun injectNewsDetailsActivity(newsDetailsActivity: NewsDetailsActivity)
    fun injectPinUnlockActivity(pinUnlockActivity: PinUnlockActivity)
    fun injectProfileEditActivity(profileEditActivity: ProfileEditActivity)
    fun injectProfileActivity(profileActivity: ProfileActivity)
    fun injectPaymentCategoriesActivity(paymentCategoriesActivity: PaymentCategoriesActivity)
    fun injectPaymentConfirmationActivity(paymentConfirmationActivity: PaymentConfirmationActivity)
    fun injectRatesListActivity(ratesListActivity: RatesListActivity)
    /**
     * Nothing invokes these methods automatically; each object, or whoever builds it, must call
     * its method before reading an injected field.
     */
    fun injectDateFieldView(dateFieldView: DateFieldView)
    fun injectOrderPaymentActivity(orderPaymentActivity: OrderPaymentActivity)
    fun injectMainActivity(mainActivity: MainActivity)
    fun injectSettingsActivity(settingsActivity: SettingsActivity)
    fun injectFormTextFieldView(formTextFieldView: FormTextFieldView)
    fun injectCountriesActivity(countriesActivity: CountriesActivity)
    fun injectBonusController(bonusController: BonusController)
    fun injectFormPickerView(formPickerView: FormPickerView)
    fun injectAddressModel(addressModel: AddressModel)
    fun injectAppLockPreferencesActivity(appLockPreferencesActivity: AppLockPreferencesActivity)
    /**
     * Each field view type has its own method here; an instance passed through a method declared
     * for another type would only have that other type's fields set.
     */
    fun injectSpinnerFieldView(spinnerFieldView: SpinnerFieldView)
    fun injectPaymentServiceActivity(paymentServiceActivity: PaymentServiceActivity)
    /**
     * Called from BalanceViewImpl's init block to set balancePresenter via
     * provideBalancePresenter, so each BalanceViewImpl ends up with its own BalancePresenter and
     * its own subscriptions.
     */
    fun injectBalanceView(balanceView: BalanceViewImpl)
}
