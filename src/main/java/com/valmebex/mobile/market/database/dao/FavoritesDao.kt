package com.valmebex.mobile.market.database.dao

/**
 * The ids of the favourite products, in table favorites. Blocking; call it off the main thread.
 */
interface FavoritesDao {

    fun getIds(): List<Long>

    fun insert(id: Long)

    fun delete(id: Long)
}
