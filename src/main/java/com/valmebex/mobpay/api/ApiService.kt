/*
 * Retrofit declaration of the backend HTTP endpoints: phone login, profile and phone change,
 * transactions and receipts, shipping addresses, payment providers, site pages, news, FAQ, config
 * and banners. Each method returns a cold RxJava type, so no request is sent until it is
 * subscribed. Single yields one parsed body or an error, Observable here emits one response and
 * completes, and Completable only reports success or failure. Paths without a leading slash
 * resolve against the Retrofit base URL.
 */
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

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    /**
     * Form-encoded, so phone travels as a body field, not in the URL.
     */
    @FormUrlEncoded
    @POST("join")
    fun joinWithPhone(@Field("phone") phone: String): Observable<Status>

    @GET("profile/me")
    fun getProfile(): Single<Profile>

    @PUT("profile/me")
    fun updateProfile(@Body body: ProfileUpdateBody): Single<Profile>

    /**
     * Sends phone and code together as form fields and answers with Auth.
     */
    @FormUrlEncoded
    @POST("verify")
    fun verifyCode(@Field("phone") phone: String,
                   @Field("code") code: String): Single<Auth>

    @GET("this/rates")
    fun getThisRates(): Single<List<ThisRate>>

    /**
     * v2 and v3 take the same PaymentRequestForm body and result type and differ only in path;
     * checkWithdrawalAmounts posts that same form.
     */
    @POST("v2/transactions")
    fun createTransaction(@Body form: PaymentRequestForm): Single<AddTransactionResult>

    @POST("v3/transactions")
    fun createTransactionV3(@Body form: PaymentRequestForm): Single<AddTransactionResult>

    @POST("withdrawal-amounts")
    fun checkWithdrawalAmounts(@Body form: PaymentRequestForm): Single<CheckPaymentResult>

    @GET("transactions/{id}/receipt")
    fun getReceipt(@Path("id") id: Long): Single<ReceiptResult>

    @FormUrlEncoded
    @POST("v1/hanpass/activity-log")
    fun postActivityLog(@Field("url") url: String): Completable

    /**
     * page is sent as ?page=N; the deposit and withdraw lists share the Transactions result type.
     */
    @GET("v2/transactions/deposit")
    fun getDepositTransactions(@Query("page") page: Int): Single<Transactions>

    @GET("v2/transactions/withdraw")
    fun getWithdrawTransactions(@Query("page") page: Int): Single<Transactions>

    @GET("shipping-addresses")
    fun getShippingAddresses(): Single<List<Address>>

    @GET("shipping-addresses/{id}")
    fun getShippingAddress(@Path("id") id: Long): Single<Address>

    /**
     * Update uses PUT on the collection path with no id in the URL, unlike the get and delete
     * calls.
     */
    @PUT("shipping-addresses")
    fun updateShippingAddress(@Body address: Address): Single<Address>

    @DELETE("shipping-addresses/{id}")
    fun deleteShippingAddress(@Path("id") id: Long): Single<BaseResult>

    @POST("shipping-addresses")
    fun createShippingAddress(@Body address: Address): Single<Address>

    /**
     * The client query is fixed inside the path string rather than passed as a parameter.
     */
    @GET("site-pages/terms?client=mobpay")
    fun getTermsPage(): Single<SitePage>

    @GET("site-pages/privacy?client=mobpay")
    fun getPrivacyPage(): Single<SitePage>

    @GET("mobpay/provider-countries")
    fun getProviderCountries(): Single<List<PaymentCountry>>

    @GET("provider-countries/{id}/provider-categories")
    fun getProviderCategories(@Path("id") id: Long): Single<List<PaymentCategory>>

    @GET("providers/{id}")
    fun getProvider(@Path("id") id: Long): Single<PaymentProvider>

    /**
     * All card details, cardPassword and cardBirthDate included, go as form fields in the body;
     * amount is an Int, so no fractional amount can be sent.
     */
    @FormUrlEncoded
    @POST("mobpay/settlecard-payment")
    fun payWithSettleCard(@Field("amount") amount: Int,
                          @Field("cardNumbers") cardNumbers: String,
                          @Field("expMonth") expMonth: String,
                          @Field("expYear") expYear: String,
                          @Field("cardBirthDate") cardBirthDate: String,
                          @Field("cardPassword") cardPassword: String): Single<BaseResult>

    @GET("banks/availability")
    fun getBanksAvailability(): Single<BanksResult>

    @GET("mobpay/config")
    fun getConfig(): Observable<Config>

    /**
     * Both parameters are nullable; Retrofit leaves out a null query parameter, so getNews(null,
     * null) requests plain mobpay/news.
     */
    @GET("mobpay/news")
    fun getNews(@Query("page") page: Int?,
                @Query("size") size: Int?): Observable<NewsList>

    @GET("mobpay/news/{id}")
    fun getNewsItem(@Path("id") newsId: Long): Observable<News>

    @GET("mobpay/faq")
    fun getFaq(): Observable<List<FaqItem>>

    /**
     * Annotation order does not matter to Retrofit. This call sends newPhone, and
     * finishChangePhone then sends code by PUT and returns a StatusTokenResult.
     */
    @POST("mobpay/profile/change_phone/init")
    @FormUrlEncoded
    fun initChangePhone(@Field("newPhone") newPhone: String): Single<Status>

    @PUT("mobpay/profile/change_phone/finish")
    @FormUrlEncoded
    fun finishChangePhone(@Field("code") code: String): Single<StatusTokenResult>

    @GET("mobpay/banner-images")
    fun getBannerImages(): Single<List<BannerImage>>
}
