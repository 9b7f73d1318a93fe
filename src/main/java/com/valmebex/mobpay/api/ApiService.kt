package com.valmebex.mobpay.api

import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.market.model.BaseResult
import com.valmebex.mobpay.model.AddTransactionResult
import com.valmebex.mobpay.model.Auth
import com.valmebex.mobpay.model.BanksResult
import com.valmebex.mobpay.model.BannerImage
import com.valmebex.mobpay.model.CheckPaymentResult
import com.valmebex.mobpay.model.Config
import com.valmebex.mobpay.model.FaqItem
import com.valmebex.mobpay.model.News
import com.valmebex.mobpay.model.NewsList
import com.valmebex.mobpay.model.PaymentCategory
import com.valmebex.mobpay.model.PaymentCountry
import com.valmebex.mobpay.model.PaymentProvider
import com.valmebex.mobpay.model.PaymentRequestForm
import com.valmebex.mobpay.model.Profile
import com.valmebex.mobpay.model.ProfileUpdateBody
import com.valmebex.mobpay.model.ReceiptResult
import com.valmebex.mobpay.model.SitePage
import com.valmebex.mobpay.model.Status
import com.valmebex.mobpay.model.StatusTokenResult
import com.valmebex.mobpay.model.ThisRate
import com.valmebex.mobpay.model.Transactions

import e.a.b_2
import e.a.l
import e.a.r

import k.z.c_2
import k.z.e_2
import k.z.f_2
import k.z.o
import k.z.p
import k.z.s
import k.z.t

interface ApiService {
    @e_2
    @o("join")
    fun joinWithPhone(@c_2("phone") phone: String): l<Status>

    @f_2("profile/me")
    fun getProfile(): r<Profile>

    @p("profile/me")
    fun updateProfile(@k.z.a_2 body: ProfileUpdateBody): r<Profile>

    @e_2
    @o("verify")
    fun verifyCode(@c_2("phone") phone: String,
                   @c_2("code") code: String): r<Auth>

    @f_2("this/rates")
    fun getThisRates(): r<List<ThisRate>>

    @o("v2/transactions")
    fun createTransaction(@k.z.a_2 form: PaymentRequestForm): r<AddTransactionResult>

    @o("v3/transactions")
    fun createTransactionV3(@k.z.a_2 form: PaymentRequestForm): r<AddTransactionResult>

    @o("withdrawal-amounts")
    fun checkWithdrawalAmounts(@k.z.a_2 form: PaymentRequestForm): r<CheckPaymentResult>

    @f_2("transactions/{id}/receipt")
    fun getReceipt(@s("id") id: Long): r<ReceiptResult>

    @e_2
    @o("v1/hanpass/activity-log")
    fun postActivityLog(@c_2("url") url: String): b_2

    @f_2("v2/transactions/deposit")
    fun getDepositTransactions(@t("page") page: Int): r<Transactions>

    @f_2("v2/transactions/withdraw")
    fun getWithdrawTransactions(@t("page") page: Int): r<Transactions>

    @f_2("shipping-addresses")
    fun getShippingAddresses(): r<List<Address>>

    @f_2("shipping-addresses/{id}")
    fun getShippingAddress(@s("id") id: Long): r<Address>

    @p("shipping-addresses")
    fun updateShippingAddress(@k.z.a_2 address: Address): r<Address>

    @k.z.b_2("shipping-addresses/{id}")
    fun deleteShippingAddress(@s("id") id: Long): r<BaseResult>

    @o("shipping-addresses")
    fun createShippingAddress(@k.z.a_2 address: Address): r<Address>

    @f_2("site-pages/terms?client=mobpay")
    fun getTermsPage(): r<SitePage>

    @f_2("site-pages/privacy?client=mobpay")
    fun getPrivacyPage(): r<SitePage>

    @f_2("mobpay/provider-countries")
    fun getProviderCountries(): r<List<PaymentCountry>>

    @f_2("provider-countries/{id}/provider-categories")
    fun getProviderCategories(@s("id") id: Long): r<List<PaymentCategory>>

    @f_2("providers/{id}")
    fun getProvider(@s("id") id: Long): r<PaymentProvider>

    @e_2
    @o("mobpay/settlecard-payment")
    fun payWithSettleCard(@c_2("amount") amount: Int,
                          @c_2("cardNumbers") cardNumbers: String,
                          @c_2("expMonth") expMonth: String,
                          @c_2("expYear") expYear: String,
                          @c_2("cardBirthDate") cardBirthDate: String,
                          @c_2("cardPassword") cardPassword: String): r<BaseResult>

    @f_2("banks/availability")
    fun getBanksAvailability(): r<BanksResult>

    @f_2("mobpay/config")
    fun getConfig(): l<Config>

    @f_2("mobpay/news")
    fun getNews(@t("page") page: Int?,
                @t("size") size: Int?): l<NewsList>

    @f_2("mobpay/news/{id}")
    fun getNewsItem(@s("id") newsId: Long): l<News>

    @f_2("mobpay/faq")
    fun getFaq(): l<List<FaqItem>>

    @o("mobpay/profile/change_phone/init")
    @e_2
    fun initChangePhone(@c_2("newPhone") newPhone: String): r<Status>

    @p("mobpay/profile/change_phone/finish")
    @e_2
    fun finishChangePhone(@c_2("code") code: String): r<StatusTokenResult>

    @f_2("mobpay/banner-images")
    fun getBannerImages(): r<List<BannerImage>>
}
