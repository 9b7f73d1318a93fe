/*
 * Runs the balance top-up screen: it checks the amount, card number, expiry, birth date and PIN,
 * then sends one of two payment requests and shows the result on BalanceTopUpView. init must run
 * first, because it sets paymentType and amountLimit, which the amount checks and the choice of
 * request depend on. Card fields come in one at a time through setCardNumber and setExpiry and are
 * only checked in confirmPayment. Every Rx subscription is added to one CompositeDisposable, which
 * onDestroy disposes.
 */
package com.valmebex.mobpay.activity.balance.topup

import app.convert.decimalOrZero
import app.convert.isTrue
import app.market.util.DateUtils
import app.market.util.formatWon
import app.mvp.BasePresenter
import com.valmebex.mobile.market.model.BaseResult
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.repository.ProfileRepository
import com.valmebex.mobpay.model.AddTransactionResult
import com.valmebex.mobpay.model.CardInfo
import com.valmebex.mobpay.model.FieldBody
import com.valmebex.mobpay.model.PaymentForm
import com.valmebex.mobpay.model.PaymentRequestForm
import com.valmebex.mobpay.model.Profile
import com.valmebex.mobpay.util.MobpayUtils
import com.valmebex.mobpay.util.UserPreferences
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BalanceTopUpPresenter(
    private val gson: Gson,
    private val api: ApiService,
    private val preferences: UserPreferences,
    private val profileDataProvider: ProfileRepository
) : BasePresenter<BalanceTopUpView>() {

    private var paymentType: String? = null
    /**
     * In direct-payment mode this is the rounded-up bank withdrawal total that gets charged;
     * otherwise it is the charge amount passed to init, and 0 means no target.
     */
    private var amountLimit = 0
    private var paymentForm: PaymentForm? = null
    private var cardNumber: String? = null
    private var cardNumberComplete = false
    private var expiryDate: String? = null
    private var expiryComplete = false
    private var expiryMonth: String? = null
    private var expiryYear: String? = null
    private var dateOfBirth: Date? = null
    private val disposables = CompositeDisposable()
    /**
     * Taken from preferences once, when the presenter is built; both saving and loading the card
     * and birth date go through it.
     */
    private var savedCardStore: UserPreferences.SessionStore? = preferences.session


    /**
     * A smaller floor applies when a target amount exists: 1000 with a positive amountLimit,
     * 10,000 with none.
     */
    private fun getMinLimit() = if (amountLimit > 0) 1000 else 10_000

    /**
     * In direct-payment mode the typed amount is ignored and only a positive limit counts.
     * Otherwise the minimum is the floor or whatever the balance leaves uncovered, whichever is
     * larger. For example, with limit 30000 and balance 5000 the minimum is max(1000, 25000) =
     * 25000, and with limit 0 it is 10000.
     */
    private fun checkAmount(amount: Int, showChargeAmount: Boolean = false): Boolean {
        var valid = true
        if (paymentType == "type_direct_payment") {
            return amountLimit > 0
        }
        val minAmount = Math.max(getMinLimit(), amountLimit - preferences.balance)
        if (amount < minAmount) {
            valid = false
            view?.showAmountError(minAmount.formatWon() + " ~")
        } else {
            if (showChargeAmount) {
                val charge = Math.max(0, amountLimit - amount)
                view?.showChargeAmount(MobpayUtils.formatNumber(charge))
            }
            view?.clearAmountError()
        }

        return valid
    }

    /**
     * Proposes a card amount that covers what the balance cannot, never below the floor. For
     * example, with balance 5000, amount 5000 and limit 30000 the field shows 25000. The charge
     * line is refreshed only when the requested amount is more than the balance.
     */
    fun setAmount(amount: Int) {
        val adjustedAmount = Math.min(amount, preferences.balance)
        val cardAmount = Math.max(getMinLimit(), amountLimit - adjustedAmount)
        view?.clearAmountError()
        view?.showAmount(MobpayUtils.formatNumber(cardAmount))
        if (amount > adjustedAmount) {
            view?.showChargeAmount(MobpayUtils.formatNumber(adjustedAmount))
        }
    }

    fun validateAmount(amount: Int) {
        checkAmount(amount, true)
    }

    // Only numbers starting with 2-6 are checked with the Luhn checksum
    private fun isCardNumberValid(cardNumber: String): Boolean {
        return if (Regex("([23456]).*").matches(cardNumber)) {
            luhnCheck(cardNumber)
        } else true
    }

    /**
     * Worked example: for "59" the 5 is doubled to 10, which is taken as 10 - 9 = 1, and 1 + 9 =
     * 10, so the check passes.
     */
    private fun luhnCheck(cardNumber: String): Boolean {
        // Every second digit counted from the right is doubled, starting left of the check digit.
        val digits = cardNumber.trim().run { map { Character.getNumericValue(it) } }
        val luhnNums = digits.mapIndexed { index, digit ->
            var value = digit
            // The distance from the last digit decides which digits are doubled, so odd and even
            // lengths are handled alike.
            if ((digits.size - 1 - index) % 2 != 0) {
                if (value < 5) value *= 2 else value = (value * 2) - 9
            }
            value
        }
        val sum = luhnNums.sum()

        return sum % 10 == 0
    }

    /**
     * Also stores the split month and year in fields that confirmPayment and the save-card code
     * read later.
     */
    private fun isExpiryValid(): Boolean {
        if (!expiryComplete) return false

        val expiryArray = expiryDate?.split("/")
        expiryMonth = expiryArray?.get(0)
        expiryYear = expiryArray?.get(1)
        try {
            val expiryInput = "$expiryMonth/$expiryYear"
            // Non-lenient parsing rejects a month such as 13 rather than rolling it into the next
            // year.
            val dateFormat = SimpleDateFormat("MM/yy", Locale.US)
            dateFormat.isLenient = false
            val expiryDate = dateFormat.parse(expiryInput)
            val currentDate = Date()
            val calendar = Calendar.getInstance()
            calendar.time = currentDate
            // A parsed "MM/yy" falls on the 1st of that month, so comparing it with one month ago
            // still accepts cards that expire this month. On the 15th, for example, this month's
            // 1st comes after last month's 15th, but last month's 1st does not.
            calendar.add(Calendar.MONTH, -1)
            if (expiryDate?.after(calendar.time).isTrue()) {
                return true
            }
        } catch (ignored: ParseException) {
        }
        return false
    }

    fun setCardNumber(complete: Boolean, cardNumber: String) {
        this.cardNumber = cardNumber
        cardNumberComplete = complete
    }

    fun setExpiry(complete: Boolean, expiryDate: String) {
        this.expiryDate = expiryDate
        expiryComplete = complete
    }

    /**
     * Runs every check before deciding, so that the card, amount, date and PIN errors are all
     * shown together rather than one at a time.
     */
    fun confirmPayment(amount: Int, saveCard: Boolean, pinCode: String) {
        var valid = true
        val cardNumberValid = cardNumberComplete &&
                isCardNumberValid(cardNumber ?: "")
        val expiryValid = isExpiryValid()
        if (cardNumberValid && expiryValid) {
            view?.hideCardError()
        } else {
            view?.showInvalidCard()
            valid = false
        }

        if (!checkAmount(amount)) {
            valid = false
        }

        if (dateOfBirth == null) {
            view?.showDateError()
            valid = false
        } else {
            view?.hideDateError()
        }

        // Only the length of the PIN is checked here, at least two characters; its content is not.
        val pinValid: Boolean = (pinCode.length >= 2)
        if (pinValid) {
            view?.clearPinError()
        } else {
            view?.showPinTooShort()
        }

        if (pinValid && valid) {
            val birthDate = DateUtils.formatDate(dateOfBirth, "yyMMdd")
            // Direct payment charges amountLimit through a full transaction form. The other mode
            // charges the typed amount to the settle card.
            if (paymentType == "type_direct_payment") {
                val cardInfo = CardInfo(
                    BigDecimal(amountLimit.toString()),
                    cardNumber,
                    expiryYear,
                    expiryMonth,
                    pinCode,
                    birthDate
                )
                submitPayment(cardInfo, saveCard)
            } else {
                val disposable = api.payWithSettleCard(
                    amount = amount, cardNumbers = cardNumber.orEmpty(),
                    expMonth = expiryMonth.orEmpty(), expYear = expiryYear.orEmpty(),
                    cardBirthDate = birthDate, cardPassword = pinCode
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgressDirect(it) }
                    .doFinally { hideProgressDirect() }
                    .subscribe({ handleDirectSuccess(saveCard, it) },
                        { handleDirectError(it) })
                disposables.add(disposable)
            }
        }
    }

    private fun showProgressDirect(disposable: Disposable) {
        view?.showLoading()
    }

    private fun hideProgressDirect() {
        view?.hideLoading()
    }

    /**
     * On success the card details are saved, or any earlier ones cleared, according to the user's
     * checkbox, and the button is disabled so the payment cannot be sent twice.
     */
    private fun handleDirectSuccess(saveCard: Boolean, baseResult: BaseResult) {
        if (baseResult.status == "SUCCESS") {
            view?.setButtonEnabled(false)
            if (saveCard) {
                savedCardStore?.saveCardInfo(
                    cardNumber, expiryMonth, expiryYear,
                    DateUtils.formatDate(dateOfBirth)
                )
            } else {
                savedCardStore?.clearCardInfo()
            }
            view?.showDirectSuccess()
        } else {
            view?.showTopUpFailed()
        }
    }

    private fun handleDirectError(t: Throwable) {
        if (t is IOException) {
            view?.showNoInternetError()
        } else {
            view?.showTopUpFailed()
        }
    }

    /**
     * paymentForm is JSON that is parsed here, and it is read only in direct-payment mode.
     */
    fun init(chargeAmount: Int, type: String?, paymentForm: String?) {
        this.paymentType = type
        this.amountLimit = chargeAmount

        this.paymentForm = gson.fromJson(paymentForm, PaymentForm::class.java)
        if (type == "type_direct_payment") {
            val amount = this.paymentForm?.bankWithdrawAmount.decimalOrZero()
            // Rounds up so that a fractional withdrawal is fully covered; for example, 1234.1
            // becomes 1235.
            this.amountLimit = amount.setScale(0, RoundingMode.CEILING).toInt()
            view?.run {
                showDirectPaymentMode()
                showAmount(MobpayUtils.formatNumber(amountLimit))
            }
        } else {
            if (chargeAmount > 0) {
                view?.showMinAmountHint()
            }
            val balance: Int = preferences.balance
            view?.showChargeAmount(MobpayUtils.formatNumber(balance))
            setAmount(balance)
        }

        savedCardStore?.run {
            if (isCardInfoSaved.isTrue()) {
                view?.run {
                    showCardNumber(cardNum)
                    showCardExpiry(expMonth, expYear)
                }
            }
        }
        view?.setCardFieldsVisible(preferences.isSessionEncrypted, savedCardStore?.isCardInfoSaved.isTrue())

        ensureDateOfBirth()
    }

    /**
     * The birth date saved in the session comes first. Otherwise the profile is fetched, and if
     * that fails the date stays null, so confirmPayment will show the date error.
     */
    private fun ensureDateOfBirth() {
        dateOfBirth = DateUtils.parseDate(savedCardStore?.dateOfBirth)
        if (dateOfBirth != null) {
            view?.showBirthDate(DateUtils.formatDate(dateOfBirth))
        } else {
            val disposable = profileDataProvider.getProfileInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onProfileLoaded(it) }, { ignoreError(it) })
            disposables.add(disposable)
        }
    }

    private fun onProfileLoaded(profile: Profile) {
        // Dashes are changed to dots before the text is passed to DateUtils.parseDate; a missing
        // date becomes an empty string.
        val dob = (profile.dateOfBirth ?: "").replace("-", ".")
        dateOfBirth = DateUtils.parseDate(dob)
        dateOfBirth?.let {
            view?.showBirthDate(DateUtils.formatDate(it))
        }
    }

    private fun ignoreError(t: Throwable) {
    }

    fun showDatePicker() {
        val calendar = Calendar.getInstance()
        dateOfBirth?.let { calendar.time = it }
        view?.showDatePicker(
            year = calendar.get(Calendar.YEAR),
            month = calendar.get(Calendar.MONTH),
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * month is zero-based, as in Calendar, which matches the values showDatePicker hands out. The
     * time of day is left at the current time.
     */
    fun setBirthDate(year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        dateOfBirth = calendar.time
        view?.showBirthDate(DateUtils.formatDate(dateOfBirth))
    }

    /**
     * Disposing cancels any payment or profile request still running, so no callback reaches a
     * view that has been destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    private fun submitPayment(cardInfo: CardInfo, saveCard: Boolean) {
        // Without a parsed payment form, nothing is sent and no error is shown.
        val form = paymentForm ?: return
        val serviceId = form.serviceId ?: -1L
        val amountWithdraw = form.amountWithdrawInput.decimalOrZero()
        val amountCharge = form.amountChargeInput.decimalOrZero()
        val bonusUsed = form.usedBonus.decimalOrZero()
        val currency = form.selectedCurrency ?: ""
        val email = form.email
        val shouldUseBonus = form.shouldUseBonus
        val fields = form.fields?.map { FieldBody(it.id, it.name, it.value) } ?: listOf()
        val paymentRequest = PaymentRequestForm(
            serviceId, fields, amountWithdraw, amountCharge, currency,
            bonusUsed, email, shouldUseBonus, cardInfo
        )
        val disposable = api.createTransactionV3(paymentRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoadingOnSubscribe(it) }
            .doFinally { hideLoadingOnFinally() }
            .subscribe(
                { handleTopUpSuccess(saveCard, it) },
                { handleTopUpError(it) }
            )
        disposables.add(disposable)
    }

    private fun showLoadingOnSubscribe(disposable: Disposable) {
        view?.showLoading()
    }

    private fun hideLoadingOnFinally() {
        view?.hideLoading()
    }

    private fun handleTopUpSuccess(saveCard: Boolean, result: AddTransactionResult) {
        when (result.status) {
            "SUCCESS" -> {
                view?.run {
                    setButtonEnabled(false)
                    finishScreen()
                }
                if (saveCard) {
                    savedCardStore?.saveCardInfo(
                        cardNumber, expiryMonth, expiryYear,
                        DateUtils.formatDate(dateOfBirth)
                    )
                } else {
                    savedCardStore?.clearCardInfo()
                }
            }

            "NOT_ENOUGH_FUNDS" -> {
                preferences.balance = result.balance
                preferences.totalMileage = result.totalMileage
                view?.showNotEnoughFunds()
            }

            else -> {
                view?.onUnknownError()
            }
        }
    }

    /**
     * hideLoading is called here as well as in doFinally.
     */
    private fun handleTopUpError(t: Throwable) {
        view?.hideLoading()
        when (t) {
            is IOException -> {
                view?.showNoInternetError()
            }

            is HttpException -> {
                val message = MobpayUtils.parseErrorMessage(t, gson)
                if (message.isNullOrBlank()) {
                    view?.onUnknownError()
                } else {
                    view?.onErrorMessage(message)
                }
            }

            else -> {
                view?.onUnknownError()
            }
        }

    }
}
