/*
 * Declares the Retrofit HTTP endpoints the market screens call, each returning an RxJava type that
 * starts its request when subscribed. The endpoints cover categories and their product pages,
 * single products, similar products and search, cart grouping, orders with payment, cancellation
 * and delivery tracking, favorites, and home product groups. Paths are relative, so they resolve
 * against the base URL of whichever Retrofit instance implements this interface.
 */
package app.api

import com.valmebex.mobile.market.model.BaseResult
import com.valmebex.mobile.market.model.CartGroupingBody
import com.valmebex.mobile.market.model.Categories
import com.valmebex.mobile.market.model.Order
import com.valmebex.mobile.market.model.OrderDetails
import com.valmebex.mobile.market.model.OrderTrackingInfo
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductsBySeller
import com.valmebex.mobile.market.model.ProductsGroup
import com.valmebex.mobile.market.model.ProductsResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MarketApi {

    /**
     * encoded = true stops Retrofit from percent-encoding the slash in the prefix, so the default
     * request path is mobpay/categories, and an empty prefix asks for categories directly.
     */
    @GET("{apiPrefix}categories")
    fun getCategories(@Path(value = "apiPrefix", encoded = true) apiPrefix: String = "mobpay/"): Observable<Categories>

    @POST("products/cart")
    fun groupCartProducts(@Body body: CartGroupingBody): Single<ProductsBySeller>

    @GET("v2/categories/slug/{slug}/products")
    fun getCategoryProductsBySlug(@Path("slug") slug: String, @Query("page") page: Int): Single<ProductsResult>

    @GET("v2/categories/{id}/products")
    fun getCategoryProducts(@Path("id") id: Long, @Query("page") page: Int): Single<ProductsResult>

    @GET("orders/{id}")
    fun getOrder(@Path("id") id: Long): Observable<OrderDetails>

    @FormUrlEncoded
    @POST("transactions/{id}/payment")
    fun payTransaction(@Path("id") id: Long, @Field("shouldUseBonus") shouldUseBonus: Boolean): Observable<Order>

    @POST("transactions/{id}/cancel")
    fun cancelTransaction(@Path("id") id: Long): Observable<BaseResult>

    @GET("products/{id}")
    fun getProduct(@Path("id") id: Long): Single<Product>

    @GET("products/slug/{slug}")
    fun getProductBySlug(@Path("slug") slug: String): Single<Product>

    @GET("products/{id}/similar")
    fun getSimilarProducts(@Path("id") id: Long): Single<List<Product>>

    /**
     * The fixed client=android query stays in the path and Retrofit appends the parameter after
     * it, as in search/products?client=android&query=shoes.
     */
    @GET("search/products?client=android")
    fun searchProducts(@Query("query") query: String): Single<ProductsResult>

    @GET("orders/{id}/delivery")
    fun getOrderTrackingInfo(@Path("id") id: Long): Single<OrderTrackingInfo>

    /**
     * Each list goes out as one repeated form field per element, in list order, and Retrofit
     * leaves null fields such as comment or shippingAddressId out of the body. shouldUseBonus
     * defaults from usedBonus, so 0 sends false and 50 sends true unless the caller passes it.
     */
    @FormUrlEncoded
    @POST("order/products?imageContentType=image/jpeg")
    fun placeOrder(@Field("phone") phone: String,
                   @Field("address") address: String,
                   @Field("addressImage") addressImage: String,
                   @Field("usedBonus") usedBonus: Int,
                   @Field("shouldUseBonus") shouldUseBonus: Boolean = usedBonus > 0,
                   @Field("products") products: List<Long>,
                   @Field("quantities") quantities: List<Int>,
                   @Field("variants") variants: List<Long>,
                   @Field("comment") comment: String? = null,
                   @Field("client") client: String,
                   @Field("isShippingToIsland") isShippingToIsland: Boolean? = false,
                   @Field("shippingAddressId") shippingAddressId: Long?
    ): Single<Order>

    @GET("favorite-products")
    fun getFavoriteProducts(@Query("page") page: Int): Single<List<Product>>

    @POST("favorite-products")
    fun addFavorites(@Body favoriteIds: List<Long>): Completable

    @HTTP(method = "DELETE", path = "favorite-products", hasBody = true)
    fun removeFavorites(@Body favoriteIds: List<Long>): Completable

    @GET("home/products")
    fun getHomeProducts(): Single<List<ProductsGroup>>

}
