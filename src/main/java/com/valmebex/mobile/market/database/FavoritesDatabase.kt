package com.valmebex.mobile.market.database

import androidx.room.RoomDatabase
import com.valmebex.mobile.market.database.dao.FavoritesDao

/**
 * RoomDatabase for the favourite products of a guest (file fav_products.db).
 */
abstract class FavoritesDatabase : RoomDatabase() {

    abstract fun favoritesDao(): FavoritesDao
}
