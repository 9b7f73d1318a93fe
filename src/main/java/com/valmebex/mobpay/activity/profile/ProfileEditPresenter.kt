/*
 * Drives the profile edit screen. handleIntent reads the flow type and an optional bonus amount,
 * then loads the profile, banks and nationalities together and passes them to setData. setData
 * rebuilds formFields, which the view renders and edits. saveProfile later reads its values back
 * by field name, so setData must run before saveProfile. A picked avatar is decoded, kept in
 * changedAvatar, then encoded and sent with the update; the flow type decides which fields are
 * required or hidden and which setup section opens.
 */
package com.valmebex.mobpay.activity.profile

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.convert.decimalOrZero
import app.convert.isTrue
import app.market.util.BitmapUtil
import com.valmebex.mobpay.R
import com.valmebex.mobpay.repository.BankRepository
import com.valmebex.mobpay.repository.CountryRepository
import com.valmebex.mobpay.repository.ProfileRepository
import com.valmebex.mobpay.base.RxPresenter
import com.valmebex.mobpay.base.ValidationContext
import com.valmebex.mobpay.model.Bank
import com.valmebex.mobpay.model.FieldType
import com.valmebex.mobpay.model.FormField
import com.valmebex.mobpay.model.FormOption
import com.valmebex.mobpay.model.Nationality
import com.valmebex.mobpay.model.Profile
import com.valmebex.mobpay.model.ProfileUpdateBody
import com.valmebex.mobpay.util.PhoneNumberFormatter
import com.valmebex.mobpay.util.UserPreferences
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.math.BigDecimal

class ProfileEditPresenter(context: Context,
                           private val preferencesUtil: UserPreferences,
                           private val profileDataProvider: ProfileRepository,
                           private val bankDataProvider: BankRepository,
                           private val countryDataProvider: CountryRepository,
                           private val bitmapUtils: BitmapUtil): RxPresenter<ProfileEditView>(),
    ValidationContext {

    /**
     * Cleared and refilled on each setData call, and read by getFieldValue, which returns the
     * first field with a matching name.
     */
    private val formFields: MutableList<FormField> = mutableListOf()
    /**
     * Zero means the intent gave no amount, which lets setData fall back to an ungranted bonus
     * stored on the profile.
     */
    private var bonusAmount = 0
    private var profile: Profile? = null
    private var changedAvatar: Bitmap? = null
    /**
     * Id of the available bank whose code matches the profile's bank code at load time, or null;
     * buildProfileUpdate compares the selection against it.
     */
    private var currentBankId: Long? = null
    private var flowType = ""

    private val context: Context = context

    override fun getContext(): Context = context


    fun handleIntent(intent: Intent) {
        // A missing extra becomes an empty string, which matches none of the flow types checked
        // later.
        flowType = intent.getStringExtra("type") ?: ""
        if (flowType == "profile_bonus") {
            bonusAmount = intent.getIntExtra("amount", 0)
            view?.showBonusAmount(BigDecimal(bonusAmount))
        }

        // A bank lookup failure becomes an empty bank list. A profile or nationality failure fails
        // the whole zip, and the error callback in subscribe does nothing.
        Single.zip(profileDataProvider.getProfileInfo(),
            bankDataProvider.getBanks().onErrorReturnItem(emptyList()),
            countryDataProvider.getNationalities(),
            { profile, banks, nationalities ->
                combineProfileData(profile, banks, nationalities.orEmpty())
            }).ioToMain()
            .compose(view?.progressDecorator())
            .compose(view?.refreshButtonDecorator())
            .compose(view?.errorDecorator())
            .compose(view?.contentDecorator())
            .subscribe({ wrapper ->
                onProfileDataCombined(wrapper)
            }, { })
            .addDisposable()
    }

    fun loadPhoneNumber() {
        view?.let {
            val phoneNumber = preferencesUtil.getPhone()
            // A missing stored phone is formatted as an empty string, and a null formatting result
            // is shown as an empty string.
            val formattedPhoneNumber = PhoneNumberFormatter.formatPhoneNumber(phoneNumber
                ?:"", "KR")
            it.setPhoneNumber(formattedPhoneNumber ?: "")
        }

    }

    fun loadAvatar(uri: Uri) {
        // Decodes at most about 1080x1080.
        val bitmapSource = bitmapUtils.loadScaled(uri, 1080, 1080)
        // Decoding runs on the computation scheduler and the bitmap is delivered on the main
        // thread.
        bitmapSource.computationToMain()
            .subscribe(this::onAvatarDecoded, this::printError)
            .addDisposable()
    }

    private fun onAvatarDecoded(bitmap: Bitmap) {
        changedAvatar = bitmap
        view?.setAvatarBitmap(bitmap)
    }

    private fun printError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    fun saveProfile() {
        // The avatar is encoded only when one was picked. Otherwise an empty string flows on, and
        // buildProfileUpdate sends it as a null encodedAvatar.
        val hasAvatar = changedAvatar != null
        val buildUpdate = Single.just(hasAvatar)
            .map(this::encodeChangedAvatar)
            .flatMap(this::buildProfileUpdate)

        buildUpdate.ioToMain()
            .compose(view?.progressDecorator())
            .compose(view?.errorDecorator())
            .doOnSubscribe(this::onSaveStarted)
            .subscribe(this::onSaveSuccess, this::onSaveError)
            .addDisposable()
    }


    private fun encodeChangedAvatar(hasAvatar: Boolean): String {
        return if (hasAvatar) {
            bitmapUtils.encode(changedAvatar!!)
        } else {
            ""
        }
    }

    private fun buildProfileUpdate(encodedAvatar: String): Single<Profile> {
        // Any other stored value, including null or an unselected field, is sent as "U".
        val gender = when (getFieldValue("gender")) {
            "M" -> "M"
            "F" -> "F"
            else -> "U"
        }
        // A missing or non-numeric bank value becomes null.
        val selectedBank = getFieldValue("bank")?.toLongOrNull()
        val updateBody = ProfileUpdateBody(
            fullName = getFieldValue("fullName") ?: "",
            dateOfBirth = (getFieldValue("dateOfBirth") ?: "").replace(".", "-"),
            nationality = getFieldValue("nationality"),
            defaultAddressId = getFieldValue("defaultAddress")?.toLongOrNull(),
            email = getFieldValue("email"),
            gender = gender,
            encodedAvatar = if (encodedAvatar.isNotBlank()) encodedAvatar else null,
            avatarUrl = profile?.avatarUrl,
            bankId = if (selectedBank != currentBankId) selectedBank.toString() else null,
        )
        return profileDataProvider.updateProfile(updateBody)
    }

    /**
     * The button stays hidden after success; onSaveError shows it again so the user can retry.
     */
    private fun onSaveStarted(disposable: Disposable?) {
        view?.hideSaveButton()
    }

    private fun onSaveSuccess(updatedProfile: Profile) {
        view?.saveSuccess()
    }

    private fun onSaveError(throwable: Throwable) {
        view?.showSaveButton()
    }

    private fun onProfileDataCombined(data: ZipWrapper) {
        setData(data.profile, data.nationalities, data.banks)

    }

    private fun combineProfileData(profile: Profile, banks: List<Bank>, nationalities: List<Nationality>): ZipWrapper {
        // Only banks whose isAvailable flag is true are offered as options or matched as the
        // current bank.
        val availableBanks = banks.filter { it.isAvailable.isTrue() }
        return ZipWrapper(profile, availableBanks, nationalities)
    }

    private fun getFieldValue(name: String): String? {
        return formFields.firstOrNull { it.name == name }?.value
    }

    /**
     * Replaces the whole form. The order of the adds below is the order passed to showFormFields.
     */
    fun setData(profile: Profile, nationalities: List<Nationality>, banks: List<Bank>) {
        this.profile = profile
        view?.showAvatarUrl(profile.avatarUrl)
        view?.clearFields()
        view?.setPhoneNumber(profile.phoneNumber ?: "")
        formFields.clear()

        // The same formatted number is used for both the stored value and the shown text of the
        // phone field.
        val formattedPhoneNumber = PhoneNumberFormatter.formatPhoneNumber(profile.phoneNumber, "KR")
        formFields.add(
            FormField(
                name = "phone",
                label = getString(R.string.phone_number),
                type = FieldType.PICKER,
                value = formattedPhoneNumber,
                displayValue = formattedPhoneNumber,
                editable = true,
                pickAction = "phone",
            )
        )

        formFields.add(
            FormField(
                name = "fullName",
                label = getString(R.string.full_name),
                type = FieldType.STRING,
                value = profile.fullName,
                validateRules = listOf(
                    requiredRule(),
                    maxLengthRule(50)
                ),
                editable = true,
            )
        )

        formFields.add(
            FormField(
                name = "dateOfBirth",
                label = getString(R.string.date_of_birth),
                type = FieldType.DATE,
                value = (profile.dateOfBirth ?: "").replace("-", "."),
                editable = true,
            )
        )

        val nationalityOptions = nationalities.map {
            FormOption(label = it.name, value = it.code)
        }
        formFields.add(
            FormField(
                name = "nationality",
                label = getString(R.string.nationality),
                type = FieldType.OPTION,
                value = profile.nationality,
                editable = true,
                options = nationalityOptions,
                isOptionsSearchable = true,
            )
        )

        formFields.add(
            FormField(
                name = "defaultAddress",
                label = getString(R.string.address),
                type = FieldType.PICKER,
                displayValue = profile.defaultAddress?.address,
                value = profile.defaultAddress?.id?.toString(),
                editable = true,
                pickAction = "addressBook",
                isSelfContained = true,
            )
        )

        formFields.add(
            FormField(
                name = "email",
                label = getString(R.string.email),
                type = FieldType.STRING,
                value = profile.email,
                validateRules = listOf(
                    emailRule(),
                ),
                editable = true,
            )
        )

        val genderOptions = listOf(
            FormOption(label = getString(R.string.female), value = "F"),
            FormOption(label = getString(R.string.male), value = "M"),
        )
        formFields.add(
            FormField(
                name = "gender",
                label = getString(R.string.gender),
                type = FieldType.OPTION,
                value = profile.gender,
                options = genderOptions,
                editable = true,
            )
        )

        val bankOptions = banks.map {
            FormOption(label = it.bankName, value = "${it.bankId}")
        }
        // If the profile's bank code matches no available bank, currentBankId stays null and the
        // bank field starts empty.
        val currentBank = banks.firstOrNull { it.bankCode == profile.bankCode }
        currentBankId = currentBank?.bankId
        formFields.add(
            FormField(
                name = "bank",
                label = getString(R.string.change_bank),
                type = FieldType.OPTION,
                value = currentBankId?.toString(),
                options = bankOptions,
                editable = true,
            )
        )

        // For these four fields, a required rule goes first in the bonus flow or when the field
        // already has a value. That way a filled field cannot be cleared, while an empty one
        // outside the bonus flow keeps only its other rules. In the bonus flow every other field
        // is hidden.
        val requiredFields = listOf("fullName", "dateOfBirth", "nationality", "email")
        formFields.forEach { field ->
            if (requiredFields.contains(field.name)) {
                val rules = field.validateRules?.toMutableList() ?: mutableListOf()
                if (flowType == "profile_bonus" || field.value?.isNotBlank() == true) {
                    rules.add(0, requiredRule())
                }
                field.validateRules = rules
            } else if (flowType == "profile_bonus") {
                field.hidden = true
            }
        }

        // Only when the intent gave no amount. The first ungranted PROFILE_BONUS entry is used,
        // and it is shown only if its amount is above zero.
        if (flowType == "profile_bonus" && bonusAmount == 0) {
            profile.bonuses.orEmpty().filter { it.type == "PROFILE_BONUS" }
                .firstOrNull { it.granted == false }?.let { entitlement ->
                    val amount = entitlement.amount.decimalOrZero()
                    if (amount > BigDecimal.ZERO) {
                        view?.showBonusAmount(amount)
                    }
                }
        }

        view?.showFormFields(formFields)

        // Any other flow type, including an empty one, opens no setup section.
        when (flowType) {
            "name_setup" -> view?.showNameSetup()
            "bank_setup" -> view?.showBankSetup()
            "nationality_setup" -> view?.showNationalitySetup()
        }

    }

}
