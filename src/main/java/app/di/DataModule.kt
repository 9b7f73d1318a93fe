/*
 * Supplies the data layer: a provider that wraps MarketApi, a Room favorites database and its DAO,
 * cart data, bitmap handling, and a favorites provider that combines the API, the DAO and the
 * binder.
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.api.FavDataProvider
import app.api.MarketApi
import app.api.MarketDataProvider
import app.market.util.BitmapUtil
import app.market.util.CartData
import com.valmebex.mobile.market.database.FavoritesDatabase
import com.valmebex.mobile.market.database.dao.FavoritesDao
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Only the database is scoped, so every injection shares one connection to its file; the other
 * providers build a fresh object every time one is requested.
 */
@Module
class DataModule {

    @Provides
    fun provideMarketDataProvider(api: MarketApi): MarketDataProvider {
        return MarketDataProvider(api)
    }

    @Provides
    @Singleton
    fun provideDatabase(context: Context): FavoritesDatabase {
        // Room creates fav_products.db lazily, when it is first accessed, and build() does not
        // open it.
        return Room.databaseBuilder(context, FavoritesDatabase::class.java, "fav_products.db")
                .build()
    }

    /**
     * Each DAO comes from the singleton database, so it uses the shared connection even though
     * this provider is unscoped.
     */
    @Provides
    fun provideFavoritesDao(database: FavoritesDatabase): FavoritesDao {
        return database.favoritesDao()
    }

    @Provides
    fun provideCartData(marketBinder: MarketBinder, gson: Gson): CartData {
        return CartData(marketBinder, gson)
    }

    @Provides
    fun provideBitmapUtils(context: Context): BitmapUtil {
        // Only the ContentResolver is kept, not the Context itself.
        return BitmapUtil(context.contentResolver)
    }

    @Provides
    fun provideFavDataProvider(api: MarketApi, favDao: FavoritesDao, marketBinder: MarketBinder): FavDataProvider {
        return FavDataProvider(api, favDao, marketBinder)
    }

}
